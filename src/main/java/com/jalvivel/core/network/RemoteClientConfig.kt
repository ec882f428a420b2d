/*
 * Sends RemoteRequest objects over OkHttp and turns the replies into RemoteResponse values or
 * AuthError failures. toHttpRequest resolves the path through buildUrl and picks query parameters
 * or a body according to the method. executeSync runs the call on the caller's thread, while
 * executeAsync queues it and reports through the handler on OkHttp's thread. Both pass the
 * response to read, which closes it and maps non-2xx statuses to errors. install fills the shared
 * registry once per mode, and close stops the client's thread pool and drops idle connections.
 */
package com.jalvivel.core.network

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.jalvivel.core.AuthError
import com.jalvivel.core.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The [RemoteClient] of one [mode], on OkHttp ([httpClient]). Paths are relative to the server's
 * address: the string orchard_base_service_url, or the Java system property
 * [BASE_URL_PROPERTY] when it is set. The LOGGED client keeps the cookies the server sets (the
 * signed-in user's session) and sends them back with every request, images included.
 */
class RemoteClientConfig(context: Context, val mode: RemoteClient.Mode) : RemoteClient {

    /**
     * Holds the application context when there is one, so a long-lived client does not keep an
     * activity alive.
     */
    private val context: Context = context.applicationContext ?: context

    /**
     * Only the LOGGED client gets a cookie jar; clients of the other modes send no cookies and
     * ignore the ones the server sets.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        if (mode == RemoteClient.Mode.LOGGED) cookieJar(SessionCookieJar())
    }.build()

    override fun buildUrl(context: Context?, input: String?): String {
        val path = input ?: ""
        // Absolute http or https input is used as given. A null input becomes an empty path, which
        // yields the base address followed by one slash.
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val base = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: (context ?: this.context).getString(R.string.orchard_base_service_url)
        // Exactly one slash joins the two parts: a base of "root/" and a path of "/items" give
        // "root/items".
        return base.trimEnd('/') + "/" + path.trimStart('/')
    }

    override fun executeAsync(request: RemoteRequest, responseHandler: ((RemoteResponse?, AuthError?) -> Unit)?): RequestHandle {
        val call = httpClient.newCall(toHttpRequest(request))
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures reach the handler as NO_ANSWER with a null response. This
                // includes calls stopped through RequestHandle.cancel.
                responseHandler?.invoke(null, AuthError(AuthError.NO_ANSWER, e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                // read closes the response. An AuthError from it is delivered instead of the
                // answer, and the early return keeps the handler from being called twice.
                val answer = try {
                    read(response)
                } catch (error: AuthError) {
                    responseHandler?.invoke(null, error)
                    return
                }
                responseHandler?.invoke(answer, null)
            }
        })
        return RequestHandle(call)
    }

    @Throws(AuthError::class)
    override fun executeSync(request: RemoteRequest): RemoteResponse? {
        // Only I/O failures of the call itself become NO_ANSWER here; status errors come from
        // read.
        val response = try {
            httpClient.newCall(toHttpRequest(request)).execute()
        } catch (e: IOException) {
            throw AuthError(AuthError.NO_ANSWER, e.message)
        }
        return read(response)
    }

    override fun close() {
        // Shuts down the thread pool that runs queued calls and evicts the idle pooled
        // connections.
        httpClient.dispatcher().executorService().shutdown()
        httpClient.connectionPool().evictAll()
    }

    private fun toHttpRequest(request: RemoteRequest): Request {
        // The URL is built a second time only to name it in the exception when OkHttp cannot parse
        // it.
        val url = HttpUrl.parse(buildUrl(request.context, request.path))
            ?: throw IllegalArgumentException("Not a URL: " + buildUrl(request.context, request.path))
        val builder = Request.Builder()
        // header() replaces any earlier value with the same name.
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        when (request.method) {
            // GET and DELETE carry params in the query string and send no body.
            RemoteRequest.Method.GET, RemoteRequest.Method.DELETE -> {
                val query = url.newBuilder()
                request.params.forEach { (name, value) -> query.addQueryParameter(name, value) }
                builder.url(query.build()).method(request.method.name, null)
            }
            RemoteRequest.Method.POST, RemoteRequest.Method.PUT -> {
                // A JSON body wins over params. Without one, params are sent as a form body, which
                // is empty when there are none.
                val body = request.body?.let { RequestBody.create(JSON, it.toString()) }
                    ?: FormBody.Builder().apply { request.params.forEach { (name, value) -> add(name, value) } }.build()
                builder.url(url).method(request.method.name, body)
            }
        }
        return builder.build()
    }

    /** The answer of a 2xx response; any other status throws, with the answer's JSON if any. */
    private fun read(response: Response): RemoteResponse {
        // use closes the response on every path, including the throws below.
        response.use {
            val body = try {
                it.body()?.string()
            } catch (e: IOException) {
                throw AuthError(AuthError.NO_ANSWER, e.message)
            }
            if (it.isSuccessful) return RemoteResponse(it.code(), body)
            val json = try {
                // The error body counts as JSON only when it is an object. Arrays, primitives and
                // malformed text leave json null.
                body?.let { text -> JsonParser.parseString(text) as? JsonObject }
            } catch (e: JsonParseException) {
                null
            }
            // Both 401 and 403 map to NOT_AUTHORIZED. Any other failing status keeps its HTTP
            // code, so 500 stays 500.
            val code = if (it.code() == 401 || it.code() == 403) AuthError.NOT_AUTHORIZED else it.code()
            // A string "Message" field in the error JSON wins over the HTTP reason phrase.
            val message = json?.get("Message")?.takeIf { m -> m.isJsonPrimitive }?.asString ?: it.message()
            throw AuthError(code, message, json)
        }
    }

    /** Keeps the server's cookies in memory for as long as the process lives. */
    private class SessionCookieJar : CookieJar {
        /**
         * Guarded by the synchronized methods below, because OkHttp may call the jar from several
         * threads.
         */
        private val cookies = ArrayList<Cookie>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            for (cookie in cookies) {
                // A cookie with the same name, domain and path replaces the stored one, so a
                // refreshed session cookie is not duplicated.
                this.cookies.removeAll { it.name() == cookie.name() && it.domain() == cookie.domain() && it.path() == cookie.path() }
                this.cookies.add(cookie)
            }
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            // Expired cookies are dropped lazily, when the next request loads them.
            cookies.removeAll { it.expiresAt() < now }
            return cookies.filter { it.matches(url) }
        }
    }

    companion object {
        /** The Java system property that, when set, replaces orchard_base_service_url. */
        const val BASE_URL_PROPERTY = "orchard.base.url"

        private val JSON = MediaType.get("application/json; charset=utf-8")

        /** Puts a client in [RemoteClient.REGISTRY] for each mode that has none yet. */
        @JvmStatic
        fun install(context: Context) {
            val clients = RemoteClient.REGISTRY.clients
            // Runs under the map's lock, so two concurrent install calls cannot both create a
            // client for the same mode.
            synchronized(clients) {
                for (mode in RemoteClient.Mode.values()) {
                    if (clients[mode] == null) clients[mode] = RemoteClientConfig(context, mode)
                }
            }
        }
    }
}
