/*
 * Hands out a new ActivityIntentBuilder on each call, so no two callers share builder state.
 */
package com.jalvivel.core.component.base

/**
 * Creates intent builders.
 */
object IntentBuilders {

    @JvmStatic
    fun create(): ActivityIntentBuilder = ActivityIntentBuilder()
}
