/*
 * Unit tests of Ristorazione's isOpen and medias. isOpen reads the "dd/MM" periods with both ends
 * inclusive and treats a start after its end as a period spanning the year end. It lets the second
 * period decide when the first does not open, and gives null when no period can be read. medias
 * puts the main image first over https unless the gallery already holds it under either scheme.
 */
package it.vda.turismo.vdaevents.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RistorazioneTest {

    /** "dd/MM" of the day so many days from today, as the periods are written. */
    private fun day(days: Int): String =
        SimpleDateFormat("dd/MM", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    /**
     * Only the four period strings are set, and the second period defaults to null.
     */
    private fun restaurant(dal: String?, al: String?, dal2: String? = null, al2: String? = null) = Ristorazione().apply {
        periodo_dal = dal
        periodo_al = al
        periodo_dal2 = dal2
        periodo_al2 = al2
    }

    @Test
    fun openWithinItsPeriod() {
        assertEquals(true, restaurant(day(-1), day(1)).isOpen())
        // A one-day period of today counts as open, so both ends are inclusive.
        assertEquals(true, restaurant(day(0), day(0)).isOpen())
    }

    @Test
    fun closedOutsideItsPeriod() {
        assertEquals(false, restaurant(day(10), day(20)).isOpen())
    }

    @Test
    fun aPeriodWhoseStartFollowsItsEndSpansTheYearEnd() {
        // Open from tomorrow through yesterday: every day but today.
        assertEquals(false, restaurant(day(1), day(-1)).isOpen())
        // Open from the day after tomorrow through tomorrow: today included.
        assertEquals(true, restaurant(day(2), day(1)).isOpen())
    }

    @Test
    fun theSecondPeriodDecidesWhenTheFirstDoesNotOpen() {
        // The first period lies ahead and the second holds today, so the answer is true.
        assertEquals(true, restaurant(day(10), day(20), day(-1), day(1)).isOpen())
        // With a null first period and a second one ahead, the answer is false, not null.
        assertEquals(false, restaurant(null, null, day(10), day(20)).isOpen())
        // A first period ahead with no second one still gives false.
        assertEquals(false, restaurant(day(10), day(20), null, null).isOpen())
    }

    @Test
    fun noPeriodOrAnUnreadableOneGivesNoAnswer() {
        assertNull(restaurant(null, null).isOpen())
        // "spring" cannot be read as dd/MM and gives null, the same as no period.
        assertNull(restaurant("spring", null).isOpen())
    }

    @Test
    fun mainImageMissingFromTheGalleryComesFirstOverHttps() {
        val ristorazione = Ristorazione().apply {
            firstMediaUrl = "http://media.portal.example/main.jpg"
            multimediaList.add(Multimedia().apply { url = "https://img.example/other.jpg" })
        }

        // The http main image comes back as https and comes first, before the gallery image.
        assertEquals(listOf("https://media.portal.example/main.jpg", "https://img.example/other.jpg"), ristorazione.medias.map { it.mediaUrl })
    }

    @Test
    fun mainImageInTheGalleryMatchesAcrossSchemes() {
        val ristorazione = Ristorazione().apply {
            firstMediaUrl = "https://media.portal.example/main.jpg"
            // The main image is given over https while the gallery holds it over http, so medias
            // keeps only the gallery's Multimedia entry.
            multimediaList.add(Multimedia().apply { url = "http://media.portal.example/main.jpg" })
        }

        assertTrue(ristorazione.medias.single() is Multimedia)
    }

    @Test
    fun aGalleryOnTheMediaHostWithoutAMainImageIsShownAsItIs() {
        val ristorazione = Ristorazione().apply {
            multimediaList.add(Multimedia().apply { url = "http://media.portal.example/main.jpg" })
        }

        // With no main image, the gallery entry comes back as the same Multimedia.
        assertTrue(ristorazione.medias.single() is Multimedia)
    }
}
