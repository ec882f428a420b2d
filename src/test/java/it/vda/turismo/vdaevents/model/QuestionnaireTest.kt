/*
 * Unit tests of the questionnaire model against the surveys library's Question type: questions
 * come from the questionnaire part, with an empty list when no part is set; publishedAnswers drops
 * unpublished answers; and answer and condition types map to the library's enums ignoring case,
 * with an unset answer type giving NONE.
 */
package it.vda.turismo.vdaevents.model

import com.jalvivel.surveys.model.Question
import org.junit.Assert.assertEquals
import org.junit.Test

class QuestionnaireTest {

    @Test
    fun questionsComeFromTheQuestionnairePart() {
        val first = QuestionRecord().apply { setQuestion("Come ci hai conosciuto?") }
        val second = QuestionRecord().apply { setQuestion("Torneresti?") }
        val questionnaire = Questionnaire().apply {
            setQuestionnairePart(QuestionnairePart().apply { questions.addAll(listOf(first, second)) })
        }

        // The list keeps the order the part holds.
        assertEquals(listOf<Question>(first, second), questionnaire.questions)
        // A questionnaire with no part set gives an empty list rather than null.
        assertEquals(emptyList<Question>(), Questionnaire().questions)
    }

    @Test
    fun onlyPublishedAnswersAreOffered() {
        val shown = AnswerRecord().apply { setAnswer("Sì"); setPublished(true) }
        val hidden = AnswerRecord().apply { setAnswer("No"); setPublished(false) }
        val question = QuestionRecord().apply { answers.addAll(listOf(shown, hidden)) }

        assertEquals(listOf(shown), question.publishedAnswers)
    }

    @Test
    fun answerTypeAndConditionAreReadIgnoringCase() {
        // "Email" and "Hide" are mixed case, so the lookup must ignore case to give EMAIL and
        // HIDE.
        val question = QuestionRecord().apply { setAnswerType("Email"); setConditionType("Hide") }

        assertEquals(Question.AnswerType.EMAIL, question.answerTypology)
        assertEquals(Question.ConditionBehaviour.HIDE, question.conditionBehaviour)
        assertEquals(Question.AnswerType.NONE, QuestionRecord().answerTypology)
    }
}
