/*
 * Checks, under Robolectric with a plain Application, how CustomContentItemMapView places a
 * restaurant on its map. Each test builds the view with an empty attribute set and hands it the
 * restaurant through showContentItem. The first test then reads the resulting GoogleMap back
 * through getMapAsync to inspect its markers.
 */
package it.vda.turismo.vdaevents.utility

import android.app.Application
import com.google.android.gms.maps.GoogleMap
import it.vda.turismo.vdaevents.model.Recapiti
import it.vda.turismo.vdaevents.model.Ristorazione
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomContentItemMapViewTest {

    /**
     * x is read as the longitude and y as the latitude: the first test expects 7.3206 as longitude
     * and 45.7372 as latitude, and the one contact's address and town as the snippet.
     */
    private val restaurant = Ristorazione().apply {
        titolo = "Osteria del Borgo"
        x_Utm_wgs84 = "7.3206"
        y_Utm_wgs84 = "45.7372"
        recapitiList.add(Recapiti().apply {
            indirizzo = "Via Roma 1"
            comune = "Aosta"
        })
    }

    private fun mapViewShowing(item: Ristorazione) =
        CustomContentItemMapView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
            .also { it.showContentItem(item) }

    private fun mapOf(view: CustomContentItemMapView): GoogleMap {
        var map: GoogleMap? = null
        // This works only if the callback runs before getMapAsync returns; otherwise map is still
        // null and the !! below throws.
        view.getMapAsync { map = it }
        return map!!
    }

    @Test
    fun aRestaurantWithCoordinatesGetsOneMarkerAtThemWithItsTitleAndAddress() {
        val view = mapViewShowing(restaurant)

        // single() also fails the test when the map holds no marker or more than one.
        val marker = mapOf(view).markers.single()
        assertSame(marker, view.mLocationItemMarker)
        assertEquals(45.7372, marker.position.latitude, 0.0)
        assertEquals(7.3206, marker.position.longitude, 0.0)
        assertEquals("Osteria del Borgo", marker.title)
        // The address and town of the single Recapiti entry are joined with a comma and a space.
        assertEquals("Via Roma 1, Aosta", marker.snippet)
    }

    @Test
    fun theRestaurantMarkerOpensItsInfoWindowAsSoonAsItIsPlaced() {
        assertTrue(mapViewShowing(restaurant).mLocationItemMarker!!.isInfoWindowShown)
    }
}
