/*
 * Gives a record a numeric identifier, which callers can only read.
 */
package com.jalvivel.core.model

interface RecordWithIdentifier {
    val identifier: Long
}
