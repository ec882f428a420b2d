package com.jalvivel.core.component.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvivel.core.bundle.ComponentBundles

/**
 * Builds an intent to an activity, carrying component modules in its extras. The opened side reads
 * each module back with [ComponentModule.readContent] on the intent's extras.
 */
class ActivityIntentBuilder : IntentBuilder {

    private var context: Context? = null
    private var activityClass: Class<*>? = null
    private val bundles = mutableListOf<Bundle>()
    private val modules = mutableListOf<ComponentModule>()
    private val extrasWriters = mutableListOf<(Bundle) -> Unit>()

    override fun from(context: Context): ActivityIntentBuilder {
        this.context = context
        return this
    }

    /** Sets the activity to open. */
    fun to(activityClass: Class<*>): ActivityIntentBuilder {
        this.activityClass = activityClass
        return this
    }

    /** Adds modules; they are written into the extras when the intent is built. */
    fun put(vararg modules: ComponentModule): ActivityIntentBuilder {
        this.modules.addAll(modules)
        return this
    }

    /** Adds the whole of [bundle] to the extras, before the modules are written. */
    fun put(bundle: Bundle): ActivityIntentBuilder {
        bundles.add(bundle)
        return this
    }

    /** Adds a writer that runs on the extras after the modules are written. */
    fun putExtras(writer: (Bundle) -> Unit): ActivityIntentBuilder {
        extrasWriters.add(writer)
        return this
    }

    fun build(): Intent {
        val context = checkNotNull(context) { "from(context) was not called" }
        val activityClass = checkNotNull(activityClass) { "to(activityClass) was not called" }
        val extras = Bundle()
        bundles.forEach { extras.putAll(it) }
        ComponentBundles.putModules(extras, context, *modules.toTypedArray())
        extrasWriters.forEach { it(extras) }
        return Intent(context, activityClass).putExtras(extras)
    }
}
