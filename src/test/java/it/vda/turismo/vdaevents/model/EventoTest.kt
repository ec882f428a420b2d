package it.vda.turismo.vdaevents.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.Date

/**
 * Unit tests, without Robolectric, of Evento's medias list and its activityPart date range. medias
 * puts the main image before the attachments unless an attachment has the same URL. activityPart
 * picks the first numbered start and end pair that is not yet over; a range ending today still
 * counts, and when every range is over both ends are null.
 */
class EventoTest {

    private fun attachment(url: String) = Allegatoimg().apply { this.url = url }

    /**
     * Keeps the current time of day, so daysFromToday(0) is the moment of the call.
     */
    private fun daysFromToday(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time

    @Test
    fun mainImageComesFirstWhenItIsNotAnAttachment() {
        val evento = Evento().apply {
            immagine = "https://img.example/main.jpg"
            allegatiimg.add(attachment("https://img.example/a.jpg"))
        }

        assertEquals(listOf("https://img.example/main.jpg", "https://img.example/a.jpg"), evento.medias.map { it.mediaUrl })
        // firstPhoto agrees with the head of medias.
        assertEquals("https://img.example/main.jpg", evento.firstPhoto?.mediaUrl)
        // medias adds the main image to its result without adding it to allegatiimg, which keeps
        // its one entry.
        assertEquals(1, evento.allegatiimg.size)
    }

    @Test
    fun mainImageAmongTheAttachmentsIsNotRepeated() {
        val evento = Evento().apply {
            immagine = "https://img.example/a.jpg"
            allegatiimg.add(attachment("https://img.example/a.jpg"))
            allegatiimg.add(attachment("https://img.example/b.jpg"))
        }

        // The shared URL appears once, with the attachments' order kept.
        assertEquals(listOf("https://img.example/a.jpg", "https://img.example/b.jpg"), evento.medias.map { it.mediaUrl })
    }

    @Test
    fun noMainImageLeavesTheAttachments() {
        val evento = Evento().apply { allegatiimg.add(attachment("https://img.example/a.jpg")) }

        assertEquals(listOf("https://img.example/a.jpg"), evento.medias.map { it.mediaUrl })
        // An Evento with neither image nor attachments has no firstMedia.
        assertNull(Evento().firstMedia)
    }

    @Test
    fun activityPartIsTheFirstRangeNotYetOver() {
        val evento = Evento().apply {
            data1inizio = daysFromToday(-10)
            data1fine = daysFromToday(-5)
            data2inizio = daysFromToday(-1)
            // Range 1 ended five days ago and range 2 ends at creation time, yet range 2 is still
            // taken over range 3, so a range ending today is not over.
            data2fine = daysFromToday(0)
            data3inizio = daysFromToday(3)
            data3fine = daysFromToday(4)
        }

        assertEquals(evento.data2inizio, evento.activityPart.dateTimeStart)
        assertEquals(evento.data2fine, evento.activityPart.dateTimeEnd)
    }

    @Test
    fun activityPartIsEmptyWhenEveryRangeIsOver() {
        val evento = Evento().apply {
            data1inizio = daysFromToday(-10)
            data1fine = daysFromToday(-5)
        }

        // activityPart itself is read without a null check, and only its two ends are null.
        assertNull(evento.activityPart.dateTimeStart)
        assertNull(evento.activityPart.dateTimeEnd)
    }
}
