package com.jalvivel.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jalvivel.core.model.ContentItemWithLocation
import java.io.File

/**
 * The map of one item: its marker, with the camera on it. A click on the view opens the marker's
 * info window.
 */
open class ContentItemMapView(context: Context, attrs: AttributeSet) : MapView(context, attrs) {

    /**
     * The marker of the item shown; null until one is.
     */
    var mLocationItemMarker: Marker? = null
        private set

    init {
        onCreate(null)
        setOnClickListener { mLocationItemMarker?.showInfoWindow() }
    }

    /**
     * Shows the item on the map once the map is ready; its marker replaces the one shown before.
     */
    fun showContentItem(contentItem: ContentItemWithLocation) {
        getMapAsync { map -> addLocationItemMarker(map, contentItem, null, false) }
    }

    /**
     * Places the item's marker: at its position, with its title and snippet, and the image in
     * [file] as icon when there is one (else the item's own icon). Unless the marker is one of a
     * [cluster], the camera moves to it.
     */
    protected open fun addLocationItemMarker(map: GoogleMap, contentItem: ContentItemWithLocation, file: File?, cluster: Boolean) {
        mLocationItemMarker?.remove()
        val position = contentItem.position
        val icon = if (file != null) BitmapDescriptorFactory.fromPath(file.absolutePath) else contentItem.markerIcon(context)
        mLocationItemMarker = map.addMarker(
            MarkerOptions().position(position).title(contentItem.title).snippet(contentItem.snippet).icon(icon)
        )
        if (!cluster) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ITEM_ZOOM))
        }
    }

    private companion object {
        const val ITEM_ZOOM = 15f
    }
}
