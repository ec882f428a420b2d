package com.jalvivel.core.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.jalvivel.core.R
import com.jalvivel.core.map.MarkerBitmapGenerator

/**
 * An item shown as a marker on the map: at its map part's point, with its title, its subtitle as
 * the snippet, and a pin of its colour.
 */
interface ContentItemWithLocation : ContentItem {
    val mapPart: MapPart?

    val position: LatLng
        get() = markerPosition()

    val title: String?
        get() = markerTitle()

    val snippet: String?
        get() = markerSubtitle()

    /**
     * The map part's point; 0.0, 0.0 (no point) when the item has no map part.
     */
    fun markerPosition(): LatLng = mapPart?.latLng ?: LatLng(0.0, 0.0)

    fun markerTitle(): String? = titlePartTitle

    fun markerSubtitle(): String? = mapPart?.locationAddress

    fun markerColor(context: Context): Int = ContextCompat.getColor(context, R.color.map_marker_color)

    fun markerInnerDrawable(context: Context): Drawable =
        ContextCompat.getDrawable(context, R.drawable.map_marker_inner)!!

    fun markerBitmapGenerator(context: Context): MarkerBitmapGenerator =
        MarkerBitmapGenerator(context, markerColor(context), markerInnerDrawable(context))

    fun markerIcon(context: Context): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(markerBitmapGenerator(context).makeBitmap())

    /**
     * Names the marker's icon: items with the same key draw the same icon (same kind, same colour).
     */
    fun provideMarkerKey(context: Context): String = javaClass.name + ":" + markerColor(context)
}
