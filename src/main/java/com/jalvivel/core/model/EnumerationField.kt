/*
 * Exposes one optional string value for an enumeration field.
 */
package com.jalvivel.core.model

interface EnumerationField {
    val value: String?
}
