package com.jalvivel.core.cache

import android.os.Handler
import android.os.Looper
import com.jalvivel.core.AuthError
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.data.ContentParser
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.RequestCache
import com.jalvivel.core.network.RemoteClient
import com.jalvivel.core.network.RemoteRequest
import io.realm.RealmModel
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads requests through the cache: the recipient's own item, an item already loaded (by
 * identifier), the cached answer while fresh, else the server's page (`GET {base}api/content`
 * with alias, page, pageSize and the extra parameters), which is then cached.
 */
class RequestCacheManager private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads page [page] (1-based) of [recipient], blocking; use it off the main thread. */
    @Throws(AuthError::class)
    fun load(options: RequestOptions, recipient: PushRecipient, page: Int): DataModel {
        recipient.item()?.let { return DataModel(listOfNotNull(it as? RealmModel), true) }
        val cache = CacheManager.getInstance()
        val path = recipient.displayPath()
        if (path.isNullOrEmpty()) {
            val item = cache.find(recipient.dataClass(), recipient.identifier(), recipient.stringIdentifier())
                ?: throw AuthError(404, "No loaded item with identifier ${recipient.identifier() ?: recipient.stringIdentifier()}")
            return DataModel(listOf(item), true)
        }
        if (page <= 1) cache.read(recipient)?.let { return DataModel(it, true) }
        val request = RemoteRequest(null)
        request.path = CONTENT_PATH
        request.params = LinkedHashMap<String, String>().apply {
            put("alias", path)
            put("page", page.toString())
            if (recipient.pageSize() > 0 && !recipient.isPaginationAvoided()) put("pageSize", recipient.pageSize().toString())
            putAll(recipient.extraParameters())
        }
        val response = try {
            RemoteClient.REGISTRY.getClientForLogin(options.isLoginRequired || options.isRetried).executeSync(request)
        } catch (e: RuntimeException) {
            throw AuthError(AuthError.NO_ANSWER, e.message ?: "No remote client")
        } ?: throw AuthError(AuthError.NO_ANSWER, "No answer")
        val items = ContentParser(cache::modelClass).page(response.body, recipient.dataClass()).items
        if (page <= 1) cache.write(recipient, items)
        return DataModel(items, true)
    }

    /**
     * Loads page [page] of [recipient] in the background and answers on the main thread with the
     * page number and either a cache record holding the items or the error.
     */
    fun loadData(options: RequestOptions, recipient: PushRecipient, page: Int, callback: (Int, RequestCache?, AuthError?) -> Unit) {
        val request = recipient.copy()
        EXECUTOR.execute {
            var record: RequestCache? = null
            var error: AuthError? = null
            try {
                val items = load(options, request, page).items
                record = CacheManager.getInstance().newRequestCache()?.apply {
                    cacheName = CacheManager.getInstance().getModelKey(request)
                    dateExecuted = Date()
                    addAll(items)
                }
            } catch (e: AuthError) {
                error = e
            } catch (e: IllegalArgumentException) {
                error = AuthError(AuthError.UNREADABLE, e.message)
            }
            mainHandler.post { callback(page, record, error) }
        }
    }

    companion object {
        const val CONTENT_PATH = "api/content"

        /** Runs the loads in the background. */
        internal val EXECUTOR: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "content-loader").apply { isDaemon = true }
        }

        private val shared by lazy { RequestCacheManager() }

        @JvmStatic
        fun getInstance(): RequestCacheManager = shared
    }
}
