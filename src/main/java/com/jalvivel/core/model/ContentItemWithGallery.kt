package com.jalvivel.core.model

/**
 * An item with a gallery. The list may hold other things than media parts; only the media parts
 * count.
 */
interface ContentItemWithGallery : ContentItem {
    val galleryMediaParts: List<*>

    val medias: List<MediaPart>
        get() = galleryMediaParts.filterIsInstance<MediaPart>()

    val firstMedia: MediaPart?
        get() = medias.firstOrNull()

    val firstPhoto: MediaPart?
        get() = filteredMedias("image").firstOrNull()

    /**
     * The media whose mime type starts with the given prefix, e.g. "image".
     */
    fun filteredMedias(mimeTypePrefix: String): List<MediaPart> =
        medias.filter { it.mimeType?.startsWith(mimeTypePrefix, ignoreCase = true) == true }
}
