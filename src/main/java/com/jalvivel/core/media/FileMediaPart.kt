/*
 * Describes a local file path as a media part, deriving every field from the path string alone.
 */
package com.jalvivel.core.media

import com.jalvivel.core.model.MediaPart
import java.net.URLConnection

/**
 * A media part for a file path.
 */
class FileMediaPart(private val path: String) : MediaPart {
    override val mediaUrl: String?
        get() = path
    override val title: String?
        get() = null
    override val fileName: String?
        get() = path.substringAfterLast('/')
    /**
     * Gives an empty string when the path has no slash; fileName is then the whole path.
     */
    override val folderPath: String?
        get() = path.substringBeforeLast('/', "")
    override val mimeType: String?
        get() = URLConnection.guessContentTypeFromName(path)
    override val logicalType: String?
        get() = null
}
