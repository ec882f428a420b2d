package com.jalvivel.core.component.module

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule

/**
 * How a fragment loads its data: [isEnabled], it loads by itself once its view is made; a
 * fragment that loads on its own terms disables it.
 */
class DataModule : ComponentModule {

    var isEnabled: Boolean = true

    override fun readContent(context: Context, bundle: Bundle) {
        isEnabled = bundle.getBoolean(KEY_ENABLED, isEnabled)
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putBoolean(KEY_ENABLED, isEnabled)
    }

    private companion object {
        const val KEY_ENABLED = "dataModule.enabled"
    }
}
