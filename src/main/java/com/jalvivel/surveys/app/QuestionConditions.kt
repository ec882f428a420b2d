package com.jalvivel.surveys.app

import com.jalvivel.surveys.model.Question

/**
 * Whether [question] is shown while the answers [chosen] (answer identifiers) are chosen. Its
 * condition names answer identifiers joined by `and` / `or`, with parentheses (`492 or 493`,
 * `491 and (494 or 495)`): SHOW shows the question only while the condition holds, HIDE hides it
 * only then. A question without a condition, or with one that can't be read, is shown.
 */
internal fun isShown(question: Question, chosen: Set<Long>): Boolean {
    val condition = question.condition?.takeIf { it.isNotBlank() } ?: return true
    val holds = ConditionReader(condition, chosen).read() ?: return true
    return when (question.conditionBehaviour) {
        Question.ConditionBehaviour.SHOW -> holds
        Question.ConditionBehaviour.HIDE -> !holds
    }
}

private class ConditionReader(condition: String, private val chosen: Set<Long>) {

    private val tokens = Regex("""[()]|[^\s()]+""").findAll(condition).map { it.value.lowercase() }.toList()
    private var next = 0

    /** The condition's value, or null when it is not a well-formed condition. */
    fun read(): Boolean? = anyOf()?.takeIf { next == tokens.size }

    private fun anyOf(): Boolean? {
        var value = allOf() ?: return null
        while (tokens.getOrNull(next) == "or") {
            next++
            value = (allOf() ?: return null) || value
        }
        return value
    }

    private fun allOf(): Boolean? {
        var value = answer() ?: return null
        while (tokens.getOrNull(next) == "and") {
            next++
            value = (answer() ?: return null) && value
        }
        return value
    }

    private fun answer(): Boolean? {
        val token = tokens.getOrNull(next++) ?: return null
        if (token != "(") return token.toLongOrNull()?.let { it in chosen }
        val value = anyOf() ?: return null
        return if (tokens.getOrNull(next++) == ")") value else null
    }
}
