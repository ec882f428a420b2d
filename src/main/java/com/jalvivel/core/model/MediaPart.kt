package com.jalvivel.core.model

import java.util.Locale

/**
 * A media file: where it is and what it is.
 */
interface MediaPart {
    val mediaUrl: String?
    val title: String?
    val fileName: String?
    val folderPath: String?
    val mimeType: String?
    val logicalType: String?

    /**
     * One of the MEDIA_TYPE_ constants: from the mime type's major part, else from the logical
     * type ("Image", "Video", "Audio", "Document").
     */
    val mediaType: Int
        get() {
            val kind = mimeType?.substringBefore('/')?.takeIf { it.isNotBlank() } ?: logicalType ?: return MEDIA_TYPE_UNKNOWN
            return when (kind.lowercase(Locale.US)) {
                "image" -> MEDIA_TYPE_IMAGE
                "video" -> MEDIA_TYPE_VIDEO
                "audio" -> MEDIA_TYPE_AUDIO
                "application", "text", "document" -> MEDIA_TYPE_DOCUMENT
                else -> MEDIA_TYPE_UNKNOWN
            }
        }

    companion object {
        const val MEDIA_TYPE_UNKNOWN = 0
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_VIDEO = 2
        const val MEDIA_TYPE_AUDIO = 3
        const val MEDIA_TYPE_DOCUMENT = 4
    }
}
