package com.jalvivel.core.component.module

/**
 * The term a terms fragment reports: whether one is selected, and its id (0: none).
 */
class TermsModule(private val termId: Int) {

    fun isTermSelected(): Boolean = termId != 0

    fun termId(): Int = termId
}
