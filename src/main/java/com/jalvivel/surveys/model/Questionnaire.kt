package com.jalvivel.surveys.model

import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.model.RecordWithIdentifier

/**
 * A survey: its questions come from its questionnaire part.
 */
interface Questionnaire : RecordWithIdentifier, RecordWithAutoroute {
    val questionnairePart: QuestionnairePart?

    val questions: List<Question>
        get() = questionnairePart?.questions?.filterIsInstance<Question>() ?: emptyList()
}
