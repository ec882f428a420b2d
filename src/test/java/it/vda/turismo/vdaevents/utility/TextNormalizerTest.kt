/*
 * Checks that TextNormalizer.normalize strips accents but keeps case and hyphens, and that the
 * String extension normalized() gives the same result.
 */
package it.vda.turismo.vdaevents.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TextNormalizerTest {

    /** How the filter dialogs match a typed town with a town's title. */
    private fun sameTown(title: String, typed: String) =
        TextNormalizer.normalize(title).lowercase() == TextNormalizer.normalize(typed).lowercase()

    @Test
    fun accentsAreRemoved() {
        assertEquals("Chatillon", TextNormalizer.normalize("Châtillon"))
        assertEquals("Gressoney-La-Trinite", TextNormalizer.normalize("Gressoney-La-Trinité"))
    }

    @Test
    fun caseIsKept() {
        assertEquals("Pre-Saint-Didier", TextNormalizer.normalize("Pré-Saint-Didier"))
    }

    @Test
    fun typedTownMatchesWithoutAccentsOrCase() {
        // Case is evened out by lowercase() in sameTown, not by normalize.
        assertTrue(sameTown("Châtillon", "chatillon"))
    }

    @Test
    fun typedTextMatchingNoTownGivesNoMatch() {
        // Normalizing does no fuzzy matching, so a missing letter still gives no match.
        assertFalse(sameTown("Châtillon", "Chatilon"))
    }

    @Test
    fun extensionIsTheSame() {
        assertEquals(TextNormalizer.normalize("Saint-Rhémy-en-Bosses"), "Saint-Rhémy-en-Bosses".normalized())
    }
}
