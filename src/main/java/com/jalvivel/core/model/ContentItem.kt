package com.jalvivel.core.model

/**
 * An item the lists and details show: its title.
 */
interface ContentItem {
    val titlePartTitle: String?
}
