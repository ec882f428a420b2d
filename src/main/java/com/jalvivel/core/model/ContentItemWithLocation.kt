package com.jalvivel.core.model

import android.content.Context

/**
 * An item shown as a marker on the map.
 */
interface ContentItemWithLocation : ContentItem {
    val mapPart: MapPart?

    fun markerColor(context: Context): Int

    fun markerSubtitle(): String?
}
