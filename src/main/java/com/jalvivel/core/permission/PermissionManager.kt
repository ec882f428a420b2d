package com.jalvivel.core.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions on behalf of an activity and tells its listeners which of them are
 * granted. Permissions already granted are reported without asking.
 *
 * Usage: [addPermission] and [addListener], then [create] once, then [request] whenever needed.
 */
class PermissionManager(private val activity: FragmentActivity) {

    private val permissions = linkedSetOf<String>()
    private val listeners = mutableListOf<PermissionListener>()
    private var fragment: RequestFragment? = null
    private var requested = emptyArray<String>()

    fun addPermission(permission: String) {
        permissions.add(permission)
    }

    fun addListener(listener: PermissionListener) {
        listeners.add(listener)
    }

    /** Attaches the manager to its activity, which delivers the answers to requests. */
    fun create() {
        val tag = TAG_PREFIX + permissions.joinToString(",")
        val fragmentManager = activity.supportFragmentManager
        val attached = fragmentManager.findFragmentByTag(tag) as? RequestFragment
        fragment = attached ?: RequestFragment().also {
            fragmentManager.beginTransaction().add(it, tag).commitNow()
        }
        fragment!!.manager = this
    }

    /** Asks for the permissions not granted yet, or reports them all if none is missing. */
    fun request() {
        request(permissions.toTypedArray())
    }

    /** Asks for the notification permission, which needs asking from Android 13 only. */
    fun requestNotifications() {
        if (Build.VERSION.SDK_INT >= 33) {
            request(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            notifyListeners(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    private fun request(requested: Array<String>) {
        this.requested = requested
        val missing = requested.filterNot { grant(activity, it) }
        if (missing.isEmpty()) {
            notifyListeners(requested)
        } else {
            checkNotNull(fragment) { "create() was not called" }.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }
    }

    private fun onRequestAnswered() {
        notifyListeners(requested.filter { grant(activity, it) }.toTypedArray())
    }

    private fun notifyListeners(accepted: Array<String>) {
        listeners.forEach { it.onPermissionsHandled(accepted) }
    }

    /** Receives the answers to the manager's requests from the activity. */
    class RequestFragment : Fragment() {
        internal var manager: PermissionManager? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) manager?.onRequestAnswered()
        }
    }

    companion object {
        private const val TAG_PREFIX = "PermissionManager:"
        private const val REQUEST_CODE = 1

        /** Whether [permission] is granted to the app. */
        @JvmStatic
        fun grant(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Whether [permissions] hold a location permission, fine or coarse. */
        @JvmStatic
        fun containsLocationPermissions(permissions: Array<String>): Boolean =
            Manifest.permission.ACCESS_FINE_LOCATION in permissions || Manifest.permission.ACCESS_COARSE_LOCATION in permissions
    }
}
