package com.jalvivel.core.cache

import com.jalvivel.core.component.module.PushRecipient

/**
 * A [CacheManager] whose cache times follow the query: a time per display path or alias, a
 * default time for requests that name one item (by an item parameter such as "id"), and no
 * caching for requests that depend on a position or a date (a volatile parameter such as "xy").
 */
open class AutoQueryCacheManager : CacheManager() {

    private val aliasSeconds = HashMap<String, Int>()
    private val itemParameters = HashSet<String>()
    private val volatileParameters = HashSet<String>()

    /** Answers of the display path or alias [alias] stay in the cache [seconds] seconds. */
    fun cacheTime(alias: String, seconds: Int) {
        aliasSeconds[alias] = seconds
    }

    /** A request carrying [name] asks for one item: it is cached [ITEM_CACHE_SECONDS]. */
    fun itemParameter(name: String) {
        itemParameters.add(name)
    }

    /** A request carrying [name] depends on a position or a date: it is never cached. */
    fun volatileParameter(name: String) {
        volatileParameters.add(name)
    }

    override fun cacheSeconds(recipient: PushRecipient): Int {
        val params = recipient.extraParameters().keys
        if (params.any { it in volatileParameters }) return 0
        recipient.displayPath()?.let { aliasSeconds[it] }?.let { return it }
        return if (params.any { it in itemParameters }) ITEM_CACHE_SECONDS else 0
    }

    companion object {
        /** Cache time of a request for one item whose alias has no time of its own. */
        const val ITEM_CACHE_SECONDS = 3600
    }
}
