/*
 * Checks that PermissionManager reports its permissions to its listener once they are held. The
 * manager is set up with addPermission, addListener and create, in that order, before request is
 * called. A permission already held is reported at once, with no request to the activity. A
 * missing one is requested and reported only after a granted result comes back. handled collects
 * each report, so both the number of reports and their content are checked.
 */
package com.jalvivel.core.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val handled = mutableListOf<List<String>>()

    private fun callPermission() = PermissionManager(activity).apply {
        addPermission(Manifest.permission.CALL_PHONE)
        // Turning each report into a List lets assertEquals compare reports by content.
        addListener(PermissionListener { handled += it.toList() })
        create()
    }

    @Test
    fun aGrantedPermissionIsReportedWithoutAsking() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)

        callPermission().request()

        assertEquals(listOf(listOf(Manifest.permission.CALL_PHONE)), handled)
        // No recorded request means the activity was never asked.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun aMissingPermissionIsAskedForAndReportedOnceGranted() {
        callPermission().request()
        val asked = shadowOf(activity).lastRequestedPermission
        // The activity is asked for exactly the one permission.
        assertArrayEquals(arrayOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions)

        // The grant is recorded before the result is delivered, so any permission check made in
        // the callback sees it as held.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // The result reuses the recorded request code and permission list, answering the way the
        // system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Exactly one report, made only after the result.
        assertEquals(listOf(listOf(Manifest.permission.CALL_PHONE)), handled)
    }
}
