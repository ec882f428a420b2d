/*
 * Reads the current wall-clock time in milliseconds through one static entry point.
 */
package com.jalvivel.core.time

object TimeProvider {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
