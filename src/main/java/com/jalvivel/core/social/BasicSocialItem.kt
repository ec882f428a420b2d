package com.jalvivel.core.social

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A contact whose tap follows its value: a web address is opened, an e-mail address gets a new
 * message, anything else is a phone number to dial.
 */
class BasicSocialItem(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int,
    override val value: String
) : SocialItem {

    override fun intent(): Intent = when {
        Uri.parse(value).scheme.let { it == "http" || it == "https" } -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        value.contains('@') -> Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null))
        else -> Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null))
    }
}
