package it.vda.turismo.vdaevents.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TextUtils2Test {

    /** How the filter dialogs match a typed town with a town's title. */
    private fun sameTown(title: String, typed: String) =
        TextUtils2.normalize(title).lowercase() == TextUtils2.normalize(typed).lowercase()

    @Test
    fun accentsAreRemoved() {
        assertEquals("Chatillon", TextUtils2.normalize("Châtillon"))
        assertEquals("Gressoney-La-Trinite", TextUtils2.normalize("Gressoney-La-Trinité"))
    }

    @Test
    fun caseIsKept() {
        assertEquals("Pre-Saint-Didier", TextUtils2.normalize("Pré-Saint-Didier"))
    }

    @Test
    fun typedTownMatchesWithoutAccentsOrCase() {
        assertTrue(sameTown("Châtillon", "chatillon"))
    }

    @Test
    fun typedTextMatchingNoTownGivesNoMatch() {
        assertFalse(sameTown("Châtillon", "Chatilon"))
    }

    @Test
    fun extensionIsTheSame() {
        assertEquals(TextUtils2.normalize("Saint-Rhémy-en-Bosses"), "Saint-Rhémy-en-Bosses".normalized())
    }
}
