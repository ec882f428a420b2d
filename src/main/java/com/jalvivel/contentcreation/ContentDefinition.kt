package com.jalvivel.contentcreation

import java.io.Serializable

/**
 * What a content-creation form makes: content of [contentType], its [tabs], and where it is sent
 * ([savePath], the content endpoint when null). When [editsExisting], the form starts from the
 * content item its module's request loads.
 */
class ContentDefinition(
    val contentType: String,
    val editsExisting: Boolean,
    val tabs: List<CreationTab>,
    val savePath: String?
) : Serializable
