package com.jalvivel.core.model

import com.jalvivel.core.StringUtils

/**
 * A record a list can filter by text.
 */
interface RecordWithFilter {

    /**
     * True when the value of one of the given columns (property names, read through their getters)
     * contains the filter text, ignoring case. Columns without a getter and null values match
     * nothing.
     */
    fun recordContains(searchFilter: String, columns: Array<String>): Boolean =
        columns.any { column ->
            val getter = StringUtils.buildAccessorName(null, column, null, StringUtils.MethodType.GETTER)
            val value = modelGetter(javaClass, getter)?.invoke(this)
            value?.toString()?.contains(searchFilter, ignoreCase = true) == true
        }
}
