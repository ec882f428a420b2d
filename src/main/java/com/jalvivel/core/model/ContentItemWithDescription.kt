package com.jalvivel.core.model

/**
 * An item with a body text (HTML).
 */
interface ContentItemWithDescription : ContentItem {
    val bodyPartText: String?
}
