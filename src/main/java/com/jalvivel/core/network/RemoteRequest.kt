package com.jalvivel.core.network

import android.content.Context
import com.google.gson.JsonObject

/**
 * One call to the server: [path] relative to the server's address (or a full URL), [method],
 * [params] (the query of a GET or DELETE, the form of a POST or PUT without [body]), a JSON
 * [body] and extra [headers].
 */
class RemoteRequest(val context: Context?) {

    enum class Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    var method: Method = Method.GET
    var path: String? = null
    var body: JsonObject? = null
    var params: MutableMap<String, String> = LinkedHashMap()
    val headers: MutableMap<String, String> = LinkedHashMap()
}
