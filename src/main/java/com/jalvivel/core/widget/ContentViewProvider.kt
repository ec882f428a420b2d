package com.jalvivel.core.widget

import android.view.View

/**
 * A cell whose content view, the part that takes the taps, may differ from its item view.
 */
interface ContentViewProvider {
    fun getContentView(): View

    /** The default for Java implementers: the item view of an [ItemViewProvider]. */
    object Defaults {
        @JvmStatic
        fun getContentView(provider: ContentViewProvider): View = (provider as ItemViewProvider).getItemView()
    }
}
