/*
 * Checks how ContentItemMapView shows a single located item. showContentItem places a marker held
 * in mLocationItemMarker, and a click on the view opens that marker's info window. Showing an item
 * again leaves only the newest marker on the map. fort is a minimal item with a title, coordinates
 * and an address.
 */
package com.jalvivel.core.widget

import android.app.Application
import com.google.android.gms.maps.GoogleMap
import com.jalvivel.core.model.ContentItemWithLocation
import com.jalvivel.core.model.MapPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentItemMapViewTest {

    private val fort = object : ContentItemWithLocation {
        override val titlePartTitle: String? = "Forte di Bard"
        override val mapPart: MapPart? = object : MapPart {
            override val latitude = 45.6085
            override val longitude = 7.7441
            override val locationInfo: String? = null
            override val locationAddress: String? = "Via Vittorio Emanuele II, Bard"
        }
    }

    private fun mapView() =
        ContentItemMapView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    @Test
    fun aClickOnTheViewOpensTheMarkerInfoWindow() {
        val view = mapView().also { it.showContentItem(fort) }
        // The info window starts closed, so the later check shows that the click opened it.
        assertFalse(view.mLocationItemMarker!!.isInfoWindowShown)

        view.performClick()

        assertTrue(view.mLocationItemMarker!!.isInfoWindowShown)
    }

    @Test
    fun theMarkerOfAnItemShownAgainReplacesTheFormerOne() {
        val view = mapView()
        view.showContentItem(fort)
        view.showContentItem(fort)

        var map: GoogleMap? = null
        // map!! below relies on this callback having run before getMapAsync returns.
        view.getMapAsync { map = it }
        // Exactly one marker remains on the map, and it is the current one.
        assertEquals(listOf(view.mLocationItemMarker), map!!.markers)
    }
}
