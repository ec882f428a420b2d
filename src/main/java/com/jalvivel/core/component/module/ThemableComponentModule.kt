package com.jalvivel.core.component.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import com.jalvivel.core.component.base.ComponentModule

/**
 * The look of a screen and where "up" leads from it: its theme, its title and its up intent.
 * Once it has read a bundle, what is set on it is written back into that bundle.
 */
class ThemableComponentModule : ComponentModule {

    private var upIntent: Intent? = null

    @StyleRes
    private var theme = 0

    private var title: String? = null

    private var source: Bundle? = null

    fun upIntent(intent: Intent?) {
        upIntent = intent
        source?.let(::store)
    }

    fun theme(@StyleRes theme: Int) {
        this.theme = theme
        source?.let(::store)
    }

    fun title(title: String?) {
        this.title = title
        source?.let(::store)
    }

    fun currentUpIntent(): Intent? = upIntent

    @StyleRes
    fun theme(): Int = theme

    fun title(): String? = title

    override fun readContent(context: Context, bundle: Bundle) {
        source = bundle
        val content = bundle.getBundle(KEY) ?: return
        content.getParcelable<Intent>(UP_INTENT)?.let { upIntent = it }
        theme = content.getInt(THEME, theme)
        title = content.getString(TITLE, title)
    }

    override fun writeContent(context: Context, bundle: Bundle) = store(bundle)

    private fun store(bundle: Bundle) {
        bundle.putBundle(KEY, Bundle().apply {
            putParcelable(UP_INTENT, upIntent)
            putInt(THEME, theme)
            putString(TITLE, title)
        })
    }

    private companion object {
        val KEY: String = ThemableComponentModule::class.java.name
        const val UP_INTENT = "upIntent"
        const val THEME = "theme"
        const val TITLE = "title"
    }
}
