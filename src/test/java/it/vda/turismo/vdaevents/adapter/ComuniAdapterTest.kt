/*
 * Runs ComuniAdapter's filter over three towns built in the test and reads the adapter's items
 * after the result is published. suggestionsFor waits on a latch released by the filter listener
 * while idling the main looper, because the filter computes on a worker thread and publishes on
 * the main one.
 */
package it.vda.turismo.vdaevents.adapter

import android.app.Application
import android.os.Looper
import it.vda.turismo.vdaevents.model.Comune
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The town suggestions of the filter dialogs ignore accents, case, spaces and hyphens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComuniAdapterTest {

    /**
     * Each Comune gets only its title.
     */
    private val towns = listOf("Aosta", "Châtillon", "Pré-Saint-Didier").map { Comune().apply { setTitlePartTitle(it) } }
    private val adapter = ComuniAdapter(RuntimeEnvironment.getApplication(), towns)

    /** Runs the adapter's filter (its worker thread, then the main thread) and returns what it shows. */
    private fun suggestionsFor(typed: String): List<String?> {
        val done = CountDownLatch(1)
        adapter.filter.filter(typed) { done.countDown() }
        // The loop gives up after five seconds rather than hanging, then reads whatever the
        // adapter holds.
        val deadline = System.currentTimeMillis() + 5_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            // Idling runs the publish step queued on the main looper, which is also where the
            // listener counts down.
            shadowOf(Looper.getMainLooper()).idle()
            // A short timed wait gives the worker time to finish between idles.
            done.await(10, TimeUnit.MILLISECONDS)
        }
        return (0 until adapter.count).map { adapter.getItem(it).titlePartTitle }
    }

    @Test
    fun typedWithoutAccentsCaseOrHyphensMatches() {
        // Upper case without the accent finds Châtillon, and a space in place of the hyphens finds
        // Pré-Saint-Didier.
        assertEquals(listOf("Châtillon"), suggestionsFor("CHATI"))
        assertEquals(listOf("Pré-Saint-Didier"), suggestionsFor("pre saint"))
    }

    @Test
    fun typedTownThatMatchesNoTownGivesNoMatch() {
        // A town absent from the three gives an empty list, not all towns.
        assertEquals(emptyList<String>(), suggestionsFor("Courmayeur"))
    }
}
