package com.jalvivel.core.model

/**
 * What a record shares: a link, a text and an image.
 */
interface ShareLinkPart {
    val sharedLink: String?
    val sharedText: String?
    val sharedImage: String?

    /**
     * A share needs a link.
     */
    fun isShareValid(): Boolean = !sharedLink.isNullOrBlank()
}
