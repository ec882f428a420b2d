package com.jalvivel.core.network

import okhttp3.Call

/** A request running in the background, which can be cancelled. */
class RequestHandle(private val call: Call) {

    /** Stops the request; its handler is then called with an error, or not at all. */
    fun cancel() {
        call.cancel()
    }
}
