/*
 * Drives the event detail screens from the lists that open them, using the StandIn rule's sample
 * data. The first test opens two cells of the animations list, replaying each started intent as a
 * ContentItemDetailActivity. It checks that the share action shows only when the share part has a
 * link, and that sharing sends the title and link through a chooser. The second test opens the
 * first event of the home strip. It checks that save-the-date asks the calendar for an all-day
 * entry from one UTC midnight to the next.
 */
package com.jalvivel.events

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jalvivel.core.app.ContentItemDetailActivity
import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.VdaApplication
import it.vda.turismo.vdaevents.activity.CustomContentItemDetailActivity
import it.vda.turismo.vdaevents.activity.CustomContentItemListMapActivity
import it.vda.turismo.vdaevents.activity.MainActivity
import it.vda.turismo.vdaevents.fragment.TopEventsScrollFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/** The event detail's menu, on the events of the animations list (1006 and 1008). */
@RunWith(RobolectricTestRunner::class)
@Config(application = VdaApplication::class)
class EventDetailsFragmentTest {

    /** The sample, where event 1006's share part has no link. */
    @get:Rule
    val standIn = StandIn { it.replace("\"sharedLink\": \"https://www.example.org/eventi/1006\"", "\"sharedLink\": \"\"") }

    @Test
    fun anEventWithAShareLinkSharesItsTextAndLinkAndOneWithoutShowsNoShare() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The list is opened with the same intent the navigation builds.
        val list = Robolectric.buildActivity(CustomContentItemListMapActivity::class.java, NavigationDataSource.createAnimazioniIntent(app, null)).setup().get()
        val cells = list.gridFragment.recyclerView
        // Both cells must exist before they can be clicked, hence the wait.
        assertTrue(StandIn.await { cells.childCount == 2 })
        // Clicks a cell and builds the activity from the intent the list started. It then waits
        // for a non-empty headline, so the menu reflects the loaded item.
        val detail = { position: Int ->
            cells.getChildAt(position).performClick()
            val activity = Robolectric.buildActivity(ContentItemDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            assertTrue(StandIn.await { activity.findViewById<TextView>(R.id.headline)?.text?.isNotEmpty() == true })
            activity
        }
        // Looks up the share action in the toolbar's menu, where the detail screen's actions live.
        val share = { activity: ContentItemDetailActivity -> activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_share) }

        // Cell 0 is event 1006, whose link the rule emptied.
        assertFalse(share(detail(0)).isVisible)
        val withLink = detail(1)
        assertTrue(share(withLink).isVisible)
        shadowOf(withLink).clickMenuItem(R.id.action_share)

        val chooser = shadowOf(withLink).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The SEND intent sits inside the chooser as EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The title and the link, joined by a single newline.
        assertEquals("Spettacolo di burattini\nhttps://www.example.org/eventi/1008", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun saveTheDateOffersAnAllDayEntryFromMidnightOfItsDayToMidnightAfter() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment
        // Waits until all three events are loaded and at least one row is drawn, then clicks the
        // first.
        assertTrue(StandIn.await { strip.adapter.itemCount == 3 && strip.recyclerView.childCount > 0 })
        // Concerto di Natale, 20 December 2026 from 21:00 to 23:00.
        strip.recyclerView.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(CustomContentItemDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(StandIn.await { detail.findViewById<TextView>(R.id.headline)?.text?.isNotEmpty() == true })

        shadowOf(detail).clickMenuItem(R.id.action_save_the_date)

        val insert = shadowOf(detail).nextStartedActivity
        // Midnight in UTC, not local time. The entry runs from midnight on the 20th to midnight on
        // the 21st, regardless of the event's 21:00 to 23:00 hours.
        val midnight = { day: Int -> LocalDate.of(2026, 12, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
        assertEquals(midnight(20), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(midnight(21), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }
}
