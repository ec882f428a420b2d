/*
 * Gives a record an optional ShareLinkPart, which may be null.
 */
package com.jalvivel.core.model

interface RecordWithShare {
    val shareLinkPart: ShareLinkPart?
}
