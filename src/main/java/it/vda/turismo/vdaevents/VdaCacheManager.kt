package it.vda.turismo.vdaevents

import android.content.Context
import com.jalvivel.core.cache.AutoQueryCacheManager
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.PushRecipient
import it.vda.turismo.vdaevents.model.RequestCache

/**
 * The app's cache: the cache times of [rules] (per alias, item and volatile parameters), the
 * app's models for the server's content types, and the app's cache record.
 */
class VdaCacheManager(context: Context, private val rules: AutoQueryCacheManager) : CacheManager() {

    private val classLoader = context.classLoader

    override fun cacheSeconds(recipient: PushRecipient): Int = rules.cacheSeconds(recipient)

    override fun modelClass(contentType: String): Class<*>? = try {
        Class.forName(MODEL_PACKAGE + "." + contentType, true, classLoader)
    } catch (e: ClassNotFoundException) {
        null
    }

    override fun newRequestCache(): RequestCache = RequestCache()

    private companion object {
        val MODEL_PACKAGE: String = RequestCache::class.java.name.substringBeforeLast('.')
    }
}
