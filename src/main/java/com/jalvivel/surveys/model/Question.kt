package com.jalvivel.surveys.model

import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.model.RecordWithIdentifier

/**
 * A survey question with its answers.
 */
interface Question : RecordWithIdentifier, AllFileImage {
    val answerType: String?
    val answers: List<@JvmWildcard Answer>
    val condition: String?
    val conditionType: String?
    val position: Long?
    val published: Boolean
    val question: String?
    val questionType: String

    /** Whether the question must be answered (when shown); null: not said. */
    val isRequired: Boolean?

    /**
     * The kind of answer expected, from answerType; NONE when it is missing or unknown.
     */
    val answerTypology: AnswerType
        get() = AnswerType.values().firstOrNull { it.name.equals(answerType, ignoreCase = true) } ?: AnswerType.NONE

    /**
     * What the condition does to the question, from conditionType; SHOW when it is missing or
     * unknown.
     */
    val conditionBehaviour: ConditionBehaviour
        get() = ConditionBehaviour.values().firstOrNull { it.name.equals(conditionType, ignoreCase = true) } ?: ConditionBehaviour.SHOW

    val publishedAnswers: List<Answer>
        get() = answers.filter { it.published }

    val section: String?
        get() = null

    override fun getImage(): MediaPart? = AllFileImage.DefaultImpls.getImage(this)

    enum class AnswerType { NONE, EMAIL, URL, DATE, DATETIME, NUMBER }

    enum class ConditionBehaviour { SHOW, HIDE }
}
