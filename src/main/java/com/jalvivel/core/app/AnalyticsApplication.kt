package com.jalvivel.core.app

import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * An application that reports what the user looks at. Analytics is an outside service, so the
 * events go to the log.
 */
open class AnalyticsApplication : Application() {

    open fun trackScreen(screenName: String) {
        Log.i(TAG, "screen_view: $screenName")
    }

    open fun logSelectContent(contentType: String, itemName: String?, params: Bundle) {
        Log.i(TAG, "select_content: $contentType, $itemName, ${params.keySet().sorted()}")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
