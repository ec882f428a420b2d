package com.jalvivel.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import com.jalvivel.core.R
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.social.BasicSocialItem
import com.jalvivel.core.social.SocialItem

/**
 * A row of buttons, one per contact of the item shown (see [createSocialItems]); a tap opens the
 * contact. The row is hidden when the item has none.
 */
open class SocialToolbar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /** The contacts of the item shown. */
    var socialItems: List<SocialItem> = emptyList()
        private set

    fun showContentItem(contentItem: ContentItem) {
        removeAllViews()
        socialItems = createSocialItems(contentItem)
        for (item in socialItems) {
            addView(ImageButton(context).apply {
                setImageResource(item.iconRes)
                contentDescription = context.getString(item.titleRes) + ": " + item.value
                setOnClickListener { context.startActivity(item.intent()) }
            })
        }
        visibility = if (socialItems.isEmpty()) GONE else VISIBLE
    }

    /** The item for [code] (one of the codes below) with [value]. */
    protected open fun createSocialItem(code: Int, value: String): SocialItem = when (code) {
        WEB -> BasicSocialItem(R.string.txt_internet, R.drawable.ic_social_web, value)
        EMAIL -> BasicSocialItem(R.string.txt_mail, R.drawable.ic_social_mail, value)
        PHONE -> BasicSocialItem(R.string.txt_telefono, R.drawable.ic_social_phone, value)
        else -> throw IllegalArgumentException("No social item for code $code")
    }

    /** The contacts of [contentItem]; the framework's items have none. */
    protected open fun createSocialItems(contentItem: ContentItem): List<SocialItem> = emptyList()

    companion object {
        const val WEB = 5
        const val EMAIL = 6
        const val PHONE = 7
    }
}
