package com.jalvivel.core.component.base

import android.content.Context

/**
 * Builds the intent that opens a screen.
 */
interface IntentBuilder {

    /** Sets the context the intent is built from. */
    fun from(context: Context): IntentBuilder
}
