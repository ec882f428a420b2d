package com.jalvivel.core.network

/** A successful (2xx) answer of the server: its HTTP status [code] and its [body] text. */
class RemoteResponse(val code: Int, val body: String?)
