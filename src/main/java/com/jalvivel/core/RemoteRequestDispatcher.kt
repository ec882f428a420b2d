package com.jalvivel.core

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jalvivel.core.network.RemoteClient
import com.jalvivel.core.network.RemoteClientConfig
import com.jalvivel.core.network.RemoteRequest
import com.jalvivel.core.network.RemoteResponse

/**
 * Runs requests in the background on the registry's client (LOGGED when [logged], with the
 * signed-in user's session, else DEFAULT) and hands the answer or the error to the callback on
 * the main thread.
 */
class RemoteRequestDispatcher private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Sends [request]; each entry of [extras] goes along as a request header. */
    fun execute(context: Context, request: RemoteRequest, logged: Boolean, extras: Bundle?, callback: (RemoteResponse?, AuthError?) -> Unit) {
        extras?.keySet()?.forEach { key -> request.headers[key] = extras.get(key).toString() }
        val client = try {
            RemoteClientConfig.install(context)
            RemoteClient.REGISTRY.getClientForLogin(logged)
        } catch (e: RuntimeException) {
            callback(null, AuthError(AuthError.NO_ANSWER, e.message))
            return
        }
        client.executeAsync(request) { response, error -> mainHandler.post { callback(response, error) } }
    }

    /**
     * Calls the server's API [apiName] (`POST {base}api/<apiName>`) with [params] as its form.
     * A null response in the callback means the call failed.
     */
    fun executeApi(context: Context, apiName: String, params: Map<String, String>, logged: Boolean, callback: (RemoteResponse?, AuthError?) -> Unit) {
        val request = RemoteRequest(context)
        request.method = RemoteRequest.Method.POST
        request.path = "api/$apiName"
        request.params = LinkedHashMap(params)
        execute(context, request, logged, null, callback)
    }

    companion object {
        private val shared by lazy { RemoteRequestDispatcher() }

        @JvmStatic
        fun getInstance(): RemoteRequestDispatcher = shared
    }
}
