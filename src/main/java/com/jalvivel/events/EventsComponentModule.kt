/*
 * Carries one flag, enabled, through a Bundle: writeContent stores it in a nested bundle keyed by
 * the class name, and readContent reads it back, keeping the current value when that bundle or its
 * entry is missing.
 */
package com.jalvivel.events

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule

/**
 * The events features of a list screen. Every screen that carries it turns it on.
 */
class EventsComponentModule : ComponentModule {

    private var enabled = false

    fun enabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun readContent(context: Context, bundle: Bundle) {
        enabled = bundle.getBundle(KEY)?.getBoolean(ENABLED, enabled) ?: enabled
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putBundle(KEY, Bundle().apply { putBoolean(ENABLED, enabled) })
    }

    private companion object {
        val KEY: String = EventsComponentModule::class.java.name
        const val ENABLED = "enabled"
    }
}
