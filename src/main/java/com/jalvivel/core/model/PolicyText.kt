package com.jalvivel.core.model

/**
 * A privacy policy the user is asked to accept.
 */
interface PolicyText : RecordWithIdentifier, ContentItem, ContentItemWithDescription {
    val policyTextInfoPartUserHaveToAccept: Boolean
}
