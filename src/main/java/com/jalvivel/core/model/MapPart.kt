package com.jalvivel.core.model

import android.location.Location

/**
 * A point on the map. 0.0, 0.0 stands for no point.
 */
interface MapPart {
    val latitude: Double
    val longitude: Double
    val locationInfo: String?
    val locationAddress: String?

    val location: Location
        get() = Location("").also {
            it.latitude = latitude
            it.longitude = longitude
        }

    /**
     * Files drawn on the map (e.g. a KML track); none unless the model has some.
     */
    val mapSourceFileMediaParts: List<*>
        get() = emptyList<Any>()

    val kml: MediaPart?
        get() = mapSourceFileMediaParts.filterIsInstance<MediaPart>().firstOrNull {
            (it.fileName ?: it.mediaUrl)?.endsWith(".kml", ignoreCase = true) == true ||
                it.mimeType?.contains("kml", ignoreCase = true) == true
        }

    val isMapValid: Boolean
        get() = !(latitude == 0.0 && longitude == 0.0) &&
            latitude in -90.0..90.0 && longitude in -180.0..180.0
}
