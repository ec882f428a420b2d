package com.jalvivel.core.component.module

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule
import com.jalvivel.core.data.ContentParser
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.network.RemoteClient

/**
 * A request for content: the display path or alias on the server, its extra parameters, the
 * model class of the items, the page size (0 or less: all), whether to avoid pagination and
 * whether the answer may come from the cache. Instead of a path it can name one item by
 * [identifier] or [stringIdentifier] (looked up among the items already loaded), or carry the
 * [item] itself (no request at all). It travels between screens in a Bundle.
 */
class PushRecipient : ComponentModule {

    private var displayPath: String? = null
    private var extraParameters: MutableMap<String, String> = LinkedHashMap()
    private var dataClass: Class<*>? = null
    private var pageSize = 0
    private var avoidPagination = false
    private var cacheable = true
    private var identifier: Long? = null
    private var stringIdentifier: String? = null
    private var item: ContentItem? = null

    fun displayPath(path: String?) {
        displayPath = path
    }

    fun displayPath(): String? = displayPath

    /** Replaces the extra parameters with a copy of [params]. */
    fun extraParameters(params: Map<String, String>) {
        extraParameters = LinkedHashMap(params)
    }

    /** The extra parameters themselves: changes to the map change the request. */
    fun extraParameters(): MutableMap<String, String> = extraParameters

    fun addParam(key: String, value: String) {
        extraParameters[key] = value
    }

    fun dataClass(modelClass: Class<*>?) {
        dataClass = modelClass
    }

    fun dataClass(): Class<*>? = dataClass

    fun pageSize(size: Int) {
        pageSize = size
    }

    fun pageSize(): Int = pageSize

    /** Asks for every item in one answer, whatever the page size. */
    fun avoidPagination() {
        avoidPagination = true
    }

    fun isPaginationAvoided(): Boolean = avoidPagination

    fun cacheable(cacheable: Boolean) {
        this.cacheable = cacheable
    }

    fun cacheable(): Boolean = cacheable

    fun identifier(identifier: Long?) {
        this.identifier = identifier
    }

    fun identifier(): Long? = identifier

    fun stringIdentifier(identifier: String?) {
        stringIdentifier = identifier
    }

    fun stringIdentifier(): String? = stringIdentifier

    fun item(item: ContentItem?) {
        this.item = item
    }

    fun item(): ContentItem? = item

    /** The ViewModel class that loads this request. */
    fun connectionClass(): Class<out DataConnectionModel> = DataConnectionModel::class.java

    /** The web address of the display path, or null without a path or a registered client. */
    val url: String?
        get() = displayPath?.let { RemoteClient.REGISTRY.clients[RemoteClient.Mode.DEFAULT]?.buildUrl(null, it) }

    /** A copy that later changes to this request don't reach. */
    internal fun copy(): PushRecipient = PushRecipient().also {
        it.displayPath = displayPath
        it.extraParameters = LinkedHashMap(extraParameters)
        it.dataClass = dataClass
        it.pageSize = pageSize
        it.avoidPagination = avoidPagination
        it.cacheable = cacheable
        it.identifier = identifier
        it.stringIdentifier = stringIdentifier
        it.item = item
    }

    override fun readContent(context: Context, bundle: Bundle) {
        if (bundle.containsKey(KEY_PATH)) displayPath = bundle.getString(KEY_PATH)
        bundle.getBundle(KEY_PARAMS)?.let { params ->
            extraParameters = LinkedHashMap<String, String>().also { map ->
                params.keySet().forEach { key -> params.getString(key)?.let { map[key] = it } }
            }
        }
        bundle.getString(KEY_CLASS)?.let { dataClass = Class.forName(it, true, context.classLoader) }
        pageSize = bundle.getInt(KEY_PAGE_SIZE, pageSize)
        avoidPagination = bundle.getBoolean(KEY_AVOID_PAGINATION, avoidPagination)
        cacheable = bundle.getBoolean(KEY_CACHEABLE, cacheable)
        if (bundle.containsKey(KEY_IDENTIFIER)) identifier = bundle.getLong(KEY_IDENTIFIER)
        if (bundle.containsKey(KEY_STRING_IDENTIFIER)) stringIdentifier = bundle.getString(KEY_STRING_IDENTIFIER)
        val itemClass = bundle.getString(KEY_ITEM_CLASS)
        val itemJson = bundle.getString(KEY_ITEM)
        if (itemClass != null && itemJson != null) {
            item = ContentParser.GSON.fromJson(itemJson, Class.forName(itemClass, true, context.classLoader)) as? ContentItem
        }
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putString(KEY_PATH, displayPath)
        bundle.putBundle(KEY_PARAMS, Bundle().also { params -> extraParameters.forEach { (k, v) -> params.putString(k, v) } })
        dataClass?.let { bundle.putString(KEY_CLASS, it.name) }
        bundle.putInt(KEY_PAGE_SIZE, pageSize)
        bundle.putBoolean(KEY_AVOID_PAGINATION, avoidPagination)
        bundle.putBoolean(KEY_CACHEABLE, cacheable)
        identifier?.let { bundle.putLong(KEY_IDENTIFIER, it) }
        stringIdentifier?.let { bundle.putString(KEY_STRING_IDENTIFIER, it) }
        item?.let {
            bundle.putString(KEY_ITEM_CLASS, it.javaClass.name)
            bundle.putString(KEY_ITEM, ContentParser.GSON.toJson(it))
        }
    }

    private companion object {
        const val KEY_PATH = "pushRecipient.displayPath"
        const val KEY_PARAMS = "pushRecipient.extraParameters"
        const val KEY_CLASS = "pushRecipient.dataClass"
        const val KEY_PAGE_SIZE = "pushRecipient.pageSize"
        const val KEY_AVOID_PAGINATION = "pushRecipient.avoidPagination"
        const val KEY_CACHEABLE = "pushRecipient.cacheable"
        const val KEY_IDENTIFIER = "pushRecipient.identifier"
        const val KEY_STRING_IDENTIFIER = "pushRecipient.stringIdentifier"
        const val KEY_ITEM_CLASS = "pushRecipient.itemClass"
        const val KEY_ITEM = "pushRecipient.item"
    }
}
