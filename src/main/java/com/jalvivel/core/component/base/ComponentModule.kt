package com.jalvivel.core.component.base

import android.content.Context
import android.os.Bundle

/**
 * A piece of a screen's configuration (its request, list, detail or theme) that travels from the
 * screen that opens another to the one opened, in the intent's extras.
 */
interface ComponentModule {

    /** Reads this module's values back from [bundle]. */
    fun readContent(context: Context, bundle: Bundle)

    /** Writes this module's values into [bundle]. */
    fun writeContent(context: Context, bundle: Bundle)
}
