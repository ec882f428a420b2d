package com.jalvivel.core.api

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

/**
 * Builds a [GoogleApiClient] for [apis] and reports its connection to [listener].
 */
class ApiClientFactory(activity: FragmentActivity, private val listener: ConnectionListener, apis: Array<Api<*>>) {

    constructor(activity: FragmentActivity, listener: ConnectionListener, api: Api<*>) : this(activity, listener, arrayOf(api))

    interface ConnectionListener {
        fun onApiClientConnected()
        fun onApiClientConnectionFailed(connectionResult: ConnectionResult)
        fun onApiClientConnectionSuspended(cause: Int)
    }

    val apiClient: GoogleApiClient = GoogleApiClient.Builder(activity).run {
        apis.forEach { addApi(it) }
        addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(connectionHint: Bundle?) = listener.onApiClientConnected()
            override fun onConnectionSuspended(cause: Int) = listener.onApiClientConnectionSuspended(cause)
        })
        addOnConnectionFailedListener(object : GoogleApiClient.OnConnectionFailedListener {
            override fun onConnectionFailed(result: ConnectionResult) = listener.onApiClientConnectionFailed(result)
        })
        build()
    }

    /**
     * Connects the client; the listener hears of it when it is done. A client that is already
     * connected reports it at once, so each call leads to one onApiClientConnected.
     */
    fun connect() {
        if (apiClient.isConnected) listener.onApiClientConnected() else apiClient.connect()
    }

    companion object {
        private const val TAG = "ApiClientFactory"

        fun handleConnectionFailed(connectionResult: ConnectionResult) {
            Log.w(TAG, "API client connection failed, error ${connectionResult.errorCode}")
        }

        fun handleConnectionSuspended(cause: Int) {
            Log.w(TAG, "API client connection suspended, cause $cause")
        }
    }
}
