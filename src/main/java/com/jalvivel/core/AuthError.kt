package com.jalvivel.core

import com.google.gson.JsonObject

/**
 * A failed request: the error code and, when the server sent one, its JSON answer.
 *
 * [code] is the HTTP status of an error answer, [NOT_AUTHORIZED] when the server refused the
 * user (401 or 403), [NO_ANSWER] when no answer came and [UNREADABLE] when the answer was not
 * content. [jsonResponse] is the error answer's JSON body, e.g. `{"ErrorType": 9002, ...}`.
 */
open class AuthError @JvmOverloads constructor(
    val code: Int,
    message: String? = null,
    val jsonResponse: JsonObject? = null
) : Exception(message) {

    companion object {
        /** The server refused the request's user; a signed-in user may retry once. */
        const val NOT_AUTHORIZED = 1000

        /** No answer came (no connection, timeout). */
        const val NO_ANSWER = 0

        /** The answer came but could not be read as content. */
        const val UNREADABLE = -1
    }
}
