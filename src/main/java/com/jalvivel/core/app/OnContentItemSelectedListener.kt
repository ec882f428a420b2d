package com.jalvivel.core.app

import com.jalvivel.core.model.ContentItem

/**
 * The screen that reacts to the items of its lists: a list fragment calls it with itself as the
 * sender.
 */
interface OnContentItemSelectedListener {

    /** The user chose [contentItem]: show its detail. */
    fun onShowContentItemDetails(sender: Any, contentItem: ContentItem)

    fun onContentItemInEvidence(sender: Any, contentItem: ContentItem)

    fun onContentItemNoMoreInEvidence(sender: Any, contentItem: ContentItem)
}
