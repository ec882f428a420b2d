package com.jalvivel.core.cache

import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.model.RecordWithIdentifier
import com.jalvivel.core.model.RecordWithStringIdentifier
import com.jalvivel.core.model.RequestCache
import io.realm.RealmModel

/**
 * Keeps, in memory, the latest items of every request loaded, by request key. A request's items
 * are served again while younger than its cache time ([cacheSeconds], 0 here: never) and the
 * request is cacheable; items named by identifier are looked up among all of them.
 */
open class CacheManager {

    private class Entry(val items: List<RealmModel>, val savedAt: Long)

    private val entries = LinkedHashMap<String, Entry>()

    /** The key of [recipient]'s request: its connection's ViewModel key and its cache key. */
    open fun getModelKey(recipient: PushRecipient): String {
        recipient.item()?.let { return "item:" + it.javaClass.name + "@" + System.identityHashCode(it) }
        val params = recipient.extraParameters().toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        return listOf(
            recipient.displayPath(), params, recipient.pageSize(), recipient.isPaginationAvoided(),
            recipient.dataClass()?.name, recipient.identifier(), recipient.stringIdentifier()
        ).joinToString("|")
    }

    /** How many seconds the answer of [recipient] may be served from the cache; 0: never. */
    open fun cacheSeconds(recipient: PushRecipient): Int = 0

    /** The items kept for [recipient]'s request while younger than its cache time, else null. */
    fun read(recipient: PushRecipient): List<RealmModel>? {
        val seconds = if (recipient.cacheable()) cacheSeconds(recipient) else 0
        if (seconds <= 0) return null
        val entry = synchronized(entries) { entries[getModelKey(recipient)] } ?: return null
        return if (System.currentTimeMillis() - entry.savedAt < seconds * 1000L) entry.items else null
    }

    /** Keeps [items] as the latest answer of [recipient]'s request. */
    fun write(recipient: PushRecipient, items: List<RealmModel>) {
        synchronized(entries) { entries[getModelKey(recipient)] = Entry(items, System.currentTimeMillis()) }
    }

    /** The most recently loaded item of [dataClass] with [identifier] or [stringIdentifier]. */
    fun find(dataClass: Class<*>?, identifier: Long?, stringIdentifier: String?): RealmModel? {
        val items = synchronized(entries) { entries.values.reversed().flatMap { it.items } }
        return items.firstOrNull { item ->
            (dataClass == null || dataClass.isInstance(item)) &&
                (identifier != null && (item as? RecordWithIdentifier)?.identifier == identifier ||
                    stringIdentifier != null && (item as? RecordWithStringIdentifier)?.stringIdentifier == stringIdentifier)
        }
    }

    /** The app's model class named [contentType] (a "ContentType" of the server), or null. */
    open fun modelClass(contentType: String): Class<*>? = null

    /** A new, empty cache record of the app's model, or null when the app has none. */
    open fun newRequestCache(): RequestCache? = null

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        /** The app's cache manager; an [AutoQueryCacheManager] until one is set. */
        @JvmStatic
        fun getInstance(): CacheManager = instance ?: synchronized(this) {
            instance ?: AutoQueryCacheManager().also { instance = it }
        }

        @JvmStatic
        fun setInstance(manager: CacheManager) {
            instance = manager
        }
    }
}
