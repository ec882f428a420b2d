/*
 * Gives a record a text identifier that callers may also reassign.
 */
package com.jalvivel.core.model

interface RecordWithStringIdentifier {
    var stringIdentifier: String
}
