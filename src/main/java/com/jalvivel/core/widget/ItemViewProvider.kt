package com.jalvivel.core.widget

import android.view.View

/**
 * Something that shows an item in a view, such as a list cell's holder.
 */
interface ItemViewProvider {
    fun getItemView(): View
}
