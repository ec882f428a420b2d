package com.jalvivel.core.location.settings

/**
 * Told by [com.jalvivel.core.location.LocationRequirementsHelper] whether the device may be
 * asked for its position: the location permission is granted and the location settings allow it,
 * or not.
 */
interface OnLocationSettingsHandler {

    fun onLocationSettingsApproved()

    fun onLocationSettingsRefused()
}
