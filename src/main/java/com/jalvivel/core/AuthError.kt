package com.jalvivel.core

import com.google.gson.JsonObject

/**
 * A failed request: the error code and, when the server sent one, its JSON answer.
 */
open class AuthError @JvmOverloads constructor(
    val code: Int,
    message: String? = null,
    val jsonResponse: JsonObject? = null
) : Exception(message)
