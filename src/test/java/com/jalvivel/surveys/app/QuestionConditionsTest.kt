/*
 * Checks isShown against conditions made of answer ids joined by and/or, in either letter case,
 * with parentheses. A Show condition shows the question only when it holds, and a Hide condition
 * hides it only when it holds. A null or unparsable condition leaves the question shown.
 */
package com.jalvivel.surveys.app

import it.vda.turismo.vdaevents.model.QuestionRecord
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionConditionsTest {

    private fun question(condition: String?, type: String) = QuestionRecord().apply {
        setCondition(condition)
        setConditionType(type)
    }

    @Test
    fun showAndHideFollowTheChosenAnswers() {
        val shown = question("491 and (494 or 495)", "Show")
        assertTrue(isShown(shown, setOf(491L, 495L)))
        assertFalse(isShown(shown, setOf(491L)))
        assertFalse(isShown(shown, setOf(494L)))

        val hidden = question("492 OR 493", "Hide")
        assertTrue(isShown(hidden, setOf(491L)))
        assertFalse(isShown(hidden, setOf(493L)))
    }

    @Test
    fun aMissingOrUnreadableConditionShowsTheQuestion() {
        assertTrue(isShown(question(null, "Show"), emptySet()))
        assertTrue(isShown(question("491 and (", "Show"), emptySet()))
        // Two ids with no operator between them cannot be read, so the question stays shown even
        // with both answers chosen.
        assertTrue(isShown(question("491 493", "Hide"), setOf(491L, 493L)))
    }
}
