package com.jalvivel.core.model

/**
 * A taxonomy term.
 */
interface TermPart : RecordWithIdentifier, RecordWithAutoroute {
    val name: String?
    val fullPath: String?
    val taxonomyId: Long?
    val count: Long?
    val weight: Long?

    /**
     * The term's icons; none unless the model has some.
     */
    val iconaMediaParts: List<*>
        get() = emptyList<Any>()

    val icon: MediaPart?
        get() = iconaMediaParts.filterIsInstance<MediaPart>().firstOrNull()
}
