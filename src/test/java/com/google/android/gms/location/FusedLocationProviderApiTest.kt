/*
 * Checks that the fused location API, used through a connected GoogleApiClient, reports the fixes
 * simulated on Robolectric's shadow LocationManager. Before each test the app is granted fine and
 * coarse location, and the client is built with LocationServices.API and connected; the main
 * looper is idled before isConnected is checked. One test reads the last known fix directly. The
 * other registers a listener, feeds one fix, removes the listener, feeds another, and expects only
 * the first fix to arrive.
 */
package com.google.android.gms.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.GoogleApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location stand-in's position is the fix set on Robolectric's LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FusedLocationProviderApiTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    private lateinit var client: GoogleApiClient

    /**
     * Builds a Location for the given provider at the given coordinates, with a fixed accuracy of
     * 10 m and the current wall-clock time as its timestamp.
     */
    private fun fix(provider: String, latitude: Double, longitude: Double) = Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 10f
        time = System.currentTimeMillis()
    }

    @Before
    fun connect() {
        // Both location permissions are granted on the shadow application before the client is
        // built and connected.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        client = GoogleApiClient.Builder(app).addApi(LocationServices.API).build()
        client.connect()
        // Idling the main looper runs the callbacks that connect() posted; only after that is
        // isConnected asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.isConnected)
    }

    @Test
    fun lastLocationIsTheLastKnownFix() {
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 45.7370, 7.3201))

        // The fix is read right after simulateLocation, with no looper idle in between. The !!
        // fails the test if no last location is known.
        val last = LocationServices.FusedLocationApi.getLastLocation(client)!!

        assertEquals(45.7370, last.latitude, 1e-9)
        assertEquals(7.3201, last.longitude, 1e-9)
    }

    @Test
    fun updatesDeliverEachFixUntilRemoved() {
        val received = mutableListOf<Location>()
        val listener = LocationListener { received.add(it) }
        // The request asks for high accuracy with a 2000 ms interval.
        val request = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(2_000L)

        LocationServices.FusedLocationApi.requestLocationUpdates(client, request, listener)
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 45.8167, 6.9667))
        // The listener is called through the main looper, so each simulated fix is followed by
        // idle() before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        LocationServices.FusedLocationApi.removeLocationUpdates(client, listener)
        // This second fix comes after removeLocationUpdates, so the assertions below expect it
        // never to reach the list.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 45.0, 7.0))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one fix arrived, and its latitude and longitude match the first fix to within
        // 1e-9 degrees.
        assertEquals(1, received.size)
        assertEquals(45.8167, received[0].latitude, 1e-9)
        assertEquals(6.9667, received[0].longitude, 1e-9)
    }
}
