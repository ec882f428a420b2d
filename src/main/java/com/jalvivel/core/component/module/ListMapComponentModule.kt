package com.jalvivel.core.component.module

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.jalvivel.core.app.ContentItemDetailActivity
import com.jalvivel.core.component.base.ComponentModule

/**
 * A list (and map) screen: its layouts, the list fragment, adapter and cell, its label, and the
 * detail module of the items it opens. [bundle] holds the list's arguments, which travel with the
 * module and carry the detail module.
 */
class ListMapComponentModule(private val context: Context) : ComponentModule {

    private var showMap = true
    private var listAdapterClass: Class<*>? = null
    private var listFragmentClass: Class<*>? = null

    @LayoutRes
    private var listCellLayout = 0

    @LayoutRes
    private var contentLayout = 0

    @LayoutRes
    private var listRootLayout = 0

    private var label: String? = null
    private var detailModule: DetailComponentModule? = null
    private var arguments = Bundle()

    /** Whether the screen shows its map beside the list. */
    val isMapEnabled: Boolean
        get() = showMap

    fun showMap(show: Boolean) {
        showMap = show
    }

    fun listAdapterClass(adapterClass: Class<*>) {
        listAdapterClass = adapterClass
    }

    fun listCellLayout(@LayoutRes layout: Int) {
        listCellLayout = layout
    }

    fun listFragmentClass(fragmentClass: Class<*>) {
        listFragmentClass = fragmentClass
    }

    /** The activity's layout. */
    fun contentLayout(@LayoutRes layout: Int) {
        contentLayout = layout
    }

    /** The list fragment's root layout. */
    fun listRootLayout(@LayoutRes layout: Int) {
        listRootLayout = layout
    }

    fun label(label: String) {
        this.label = label
    }

    fun detailModule(module: DetailComponentModule) {
        detailModule = module
    }

    fun listAdapterClass(): Class<*>? = listAdapterClass

    @LayoutRes
    fun listCellLayout(): Int = listCellLayout

    fun listFragmentClass(): Class<*>? = listFragmentClass

    @LayoutRes
    fun contentLayout(): Int = contentLayout

    @LayoutRes
    fun listRootLayout(): Int = listRootLayout

    fun label(): String? = label

    /** The activity that shows the detail of an item of the list. */
    fun detailActivityClass(): Class<*> = ContentItemDetailActivity::class.java

    /** The list's arguments, with the detail module written in. Values put here travel too. */
    fun bundle(): Bundle {
        detailModule?.writeContent(context, arguments)
        return arguments
    }

    override fun readContent(context: Context, bundle: Bundle) {
        val content = bundle.getBundle(KEY) ?: return
        showMap = content.getBoolean(SHOW_MAP, showMap)
        content.getString(LIST_ADAPTER_CLASS)?.let { listAdapterClass = Class.forName(it) }
        content.getString(LIST_FRAGMENT_CLASS)?.let { listFragmentClass = Class.forName(it) }
        listCellLayout = content.getInt(LIST_CELL_LAYOUT, listCellLayout)
        contentLayout = content.getInt(CONTENT_LAYOUT, contentLayout)
        listRootLayout = content.getInt(LIST_ROOT_LAYOUT, listRootLayout)
        label = content.getString(LABEL, label)
        content.getBundle(ARGUMENTS)?.let { arguments = it }
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putBundle(KEY, Bundle().apply {
            putBoolean(SHOW_MAP, showMap)
            putString(LIST_ADAPTER_CLASS, listAdapterClass?.name)
            putString(LIST_FRAGMENT_CLASS, listFragmentClass?.name)
            putInt(LIST_CELL_LAYOUT, listCellLayout)
            putInt(CONTENT_LAYOUT, contentLayout)
            putInt(LIST_ROOT_LAYOUT, listRootLayout)
            putString(LABEL, label)
            putBundle(ARGUMENTS, bundle())
        })
    }

    private companion object {
        val KEY: String = ListMapComponentModule::class.java.name
        const val SHOW_MAP = "showMap"
        const val LIST_ADAPTER_CLASS = "listAdapterClass"
        const val LIST_FRAGMENT_CLASS = "listFragmentClass"
        const val LIST_CELL_LAYOUT = "listCellLayout"
        const val CONTENT_LAYOUT = "contentLayout"
        const val LIST_ROOT_LAYOUT = "listRootLayout"
        const val LABEL = "label"
        const val ARGUMENTS = "arguments"
    }
}
