package com.jalvivel.core.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import com.jalvivel.core.location.settings.OnLocationSettingsHandler
import com.jalvivel.core.permission.PermissionListener
import com.jalvivel.core.permission.PermissionManager

/**
 * Makes sure [fragment] may ask the device for its position: asks the location permission
 * through a [PermissionManager] and, when asked, checks that the device's location is on.
 * [permissionListener] hears which permissions were granted when the location permission is
 * granted or refused; then [settingsHandler] is told whether the position may be asked.
 *
 * Usage: [create] once (from the fragment's onCreate), then [request] whenever needed.
 */
class LocationRequirementsHelper(
    private val fragment: Fragment,
    private val settingsHandler: OnLocationSettingsHandler,
    private val permissionListener: PermissionListener
) {

    private lateinit var permissionManager: PermissionManager
    private var attached = false
    private var requireLocationOn = false

    fun create() {
        permissionManager = PermissionManager(fragment.requireActivity()).apply {
            addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            addListener(PermissionListener { onPermissionsAnswered(it) })
        }
    }

    /**
     * Asks the location permission when it is missing, if [askPermission] (otherwise a missing
     * permission is refused at once); with [requireLocationOn], a device whose location is off
     * is refused too.
     */
    fun request(askPermission: Boolean, requireLocationOn: Boolean) {
        this.requireLocationOn = requireLocationOn
        val context = fragment.requireContext()
        if (!askPermission && !hasLocationPermission(context)) {
            onPermissionsAnswered(emptyArray())
            return
        }
        // Attached here rather than in create(), which runs while the fragment itself is being
        // added, when the activity's fragments can't take another one at once.
        if (!attached) {
            permissionManager.create()
            attached = true
        }
        permissionManager.request()
    }

    private fun onPermissionsAnswered(acceptedPermissions: Array<String>) {
        if (!PermissionManager.containsLocationPermissions(acceptedPermissions)) {
            permissionListener.onPermissionsHandled(acceptedPermissions)
            settingsHandler.onLocationSettingsRefused()
        } else if (requireLocationOn && !isLocationOn(fragment.requireContext())) {
            settingsHandler.onLocationSettingsRefused()
        } else {
            permissionListener.onPermissionsHandled(acceptedPermissions)
            settingsHandler.onLocationSettingsApproved()
        }
    }

    private fun hasLocationPermission(context: Context) =
        PermissionManager.grant(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionManager.grant(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isLocationOn(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
