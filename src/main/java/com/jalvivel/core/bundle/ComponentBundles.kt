/*
 * Writes component modules into one Bundle in argument order; ActivityIntentBuilder uses it to
 * fill intent extras.
 */
package com.jalvivel.core.bundle

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule

object ComponentBundles {

    /** Writes each module into [bundle]. */
    @JvmStatic
    fun putModules(bundle: Bundle, context: Context, vararg modules: ComponentModule) {
        modules.forEach { it.writeContent(context, bundle) }
    }
}
