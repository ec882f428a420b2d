/*
 * Checks the callbacks that LocationRequirementsHelper makes, and their order, to a fragment that
 * is both its settings handler and its permission listener. The fragment builds the helper and
 * calls create() in onCreate, and records each callback as a string. Three cases are covered:
 * permissions already granted; permissions denied through onRequestPermissionsResult; and
 * permissions granted with location turned off on the shadow LocationManager.
 */
package com.jalvivel.core.location

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalvivel.core.location.settings.OnLocationSettingsHandler
import com.jalvivel.core.permission.PermissionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRequirementsHelperTest {

    /** Like the filter dialogs: the fragment is the helper's handler and listener, created in onCreate. */
    class LocatingFragment : Fragment(), OnLocationSettingsHandler, PermissionListener {
        /**
         * Set in onCreate, so it exists once commitNow has added the fragment.
         */
        lateinit var helper: LocationRequirementsHelper
        val events = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            helper = LocationRequirementsHelper(this, this, this)
            helper.create()
        }

        override fun onLocationSettingsApproved() { events += "approved" }
        override fun onLocationSettingsRefused() { events += "refused" }
        override fun onPermissionsHandled(acceptedPermissions: Array<String>) {
            events += "permissions " + acceptedPermissions.joinToString(",")
        }
    }

    /**
     * These fields are set up for each test instance, so every test gets a new activity and
     * fragment, and commitNow runs onCreate before the test body.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = LocatingFragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "locating").commitNow()
    }
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarse = Manifest.permission.ACCESS_COARSE_LOCATION

    @Test
    fun grantedPermissionIsApproved() {
        shadowOf(activity.application).grantPermissions(fine, coarse)

        fragment.helper.request(true, true)

        // With both permissions granted, the listener gets both, fine first, and then the settings
        // are approved.
        assertEquals(listOf("permissions $fine,$coarse", "approved"), fragment.events)
    }

    @Test
    fun refusedPermissionIsRefused() {
        fragment.helper.request(true, true)
        // Nothing is granted here, so the request reaches the activity. Robolectric records it,
        // and the test answers it with two denials.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))

        // The denials leave an empty accepted list, hence nothing after "permissions ", followed
        // by refused.
        assertEquals(listOf("permissions ", "refused"), fragment.events)
    }

    @Test
    fun locationTurnedOffIsRefused() {
        shadowOf(activity.application).grantPermissions(fine, coarse)
        // Permissions are granted but location is turned off. The expected list holds only
        // "refused", with no permissions entry.
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(false)

        fragment.helper.request(true, true)

        assertEquals(listOf("refused"), fragment.events)
    }
}
