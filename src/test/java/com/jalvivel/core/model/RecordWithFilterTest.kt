/*
 * Checks recordContains on two model classes. It must match the search text without regard to
 * case, look only inside the named properties, and read Kotlin properties whose names contain
 * underscores. Unknown column names give no match.
 */
package com.jalvivel.core.model

import it.vda.turismo.vdaevents.model.Comune
import it.vda.turismo.vdaevents.model.ComuniPrenotazione
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordWithFilterTest {

    private val aosta = Comune().apply {
        setTitlePartTitle("Aosta")
        provincia = "AO"
    }

    @Test
    fun matchesTheTextOfAnyGivenColumnIgnoringCase() {
        assertTrue(aosta.recordContains("OST", arrayOf("titlePartTitle")))
        // A match in any one listed column is enough; here provincia "AO" matches "ao".
        assertTrue(aosta.recordContains("ao", arrayOf("cap", "provincia")))
    }

    @Test
    fun looksOnlyInTheGivenColumns() {
        // "Aosta" sits in titlePartTitle, so leaving that column out must give false.
        assertFalse(aosta.recordContains("Aosta", arrayOf("provincia")))
        assertFalse(aosta.recordContains("AO", arrayOf("regione")))
        assertFalse(aosta.recordContains("Aosta", arrayOf("noSuchColumn")))
    }

    @Test
    fun readsKotlinPropertiesWithUnderscores() {
        val comune = ComuniPrenotazione().apply { nv_comune_nome = "SAINT-VINCENT" }
        assertTrue(comune.recordContains("vinc", arrayOf("nv_comune_nome")))
        assertFalse(comune.recordContains("vinc", arrayOf("nv_comune_provincia")))
    }
}
