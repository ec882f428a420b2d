/*
 * Holds a detail screen's two layout resource ids and carries them between screens in one nested
 * Bundle stored under the class name; ListMapComponentModule writes it into its list arguments.
 */
package com.jalvivel.core.component.module

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.jalvivel.core.component.base.ComponentModule

/**
 * The layouts of a detail screen: the content layout, which holds the item's own views, and the
 * root layout around it.
 */
class DetailComponentModule(@Suppress("UNUSED_PARAMETER") context: Context) : ComponentModule {

    /**
     * Stays 0 until set, and a 0 is written out as well.
     */
    @LayoutRes
    private var contentLayout = 0

    @LayoutRes
    private var rootLayout = 0

    fun contentLayout(@LayoutRes layout: Int) {
        contentLayout = layout
    }

    fun rootLayout(@LayoutRes layout: Int) {
        rootLayout = layout
    }

    @LayoutRes
    fun contentLayout(): Int = contentLayout

    @LayoutRes
    fun rootLayout(): Int = rootLayout

    override fun readContent(context: Context, bundle: Bundle) {
        // With no nested bundle under KEY, both layouts keep their current values.
        val content = bundle.getBundle(KEY) ?: return
        contentLayout = content.getInt(CONTENT_LAYOUT, contentLayout)
        rootLayout = content.getInt(ROOT_LAYOUT, rootLayout)
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        // Both ids are written even when 0, so the reading side replaces any layout it already
        // had.
        bundle.putBundle(KEY, Bundle().apply {
            putInt(CONTENT_LAYOUT, contentLayout)
            putInt(ROOT_LAYOUT, rootLayout)
        })
    }

    private companion object {
        val KEY: String = DetailComponentModule::class.java.name
        const val CONTENT_LAYOUT = "contentLayout"
        const val ROOT_LAYOUT = "rootLayout"
    }
}
