package com.jalvivel.core.social

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One contact of an item in its social toolbar: a label, an icon, the value (number, address or
 * web page) and what a tap on it opens.
 */
interface SocialItem {
    @get:StringRes
    val titleRes: Int

    @get:DrawableRes
    val iconRes: Int

    val value: String

    fun intent(): Intent
}
