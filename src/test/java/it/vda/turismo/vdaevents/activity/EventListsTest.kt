/*
 * Each test launches CustomEventActivity or EscursioniListActivity through Robolectric with an
 * intent rebuilt here, drives CustomFilterDialogFragment through its views or its date callback,
 * then checks the Evento ids the grid adapter holds, in order. The helpers form one path: an
 * intent builder, start, filterDialog or openFilter to reach the dialog by its "view_filter" tag,
 * chooseTown or pickDates to set the filter, apply to click the apply view, and assertEvents to
 * wait and compare. The near-me tests find the dialog without any click, while the month tests
 * open it from the action_filter menu item.
 */
package it.vda.turismo.vdaevents.activity

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.events.EventsComponentModule
import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.adapter.EscursioniAdapter
import it.vda.turismo.vdaevents.adapter.EventsGridAdapter
import it.vda.turismo.vdaevents.fragment.CustomFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.EscursioniSectionFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.TermPart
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
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The event lists of the drawer (near me, this month, excursions) against the content server's
 * stand-in, narrowed through their filter dialog. The intents are the ones NavigationDataSource's
 * createNearIntent, createThisMonthIntent and createEscursioniIntent build (phone layouts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListsTest {

    /**
     * The same JUnit rule as in the other screen tests; each test method runs inside it.
     */
    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Shared by pickDates and thisMonthIntent, so the dates the tests pick and the range sent in
     * the intent use the same day-first pattern.
     */
    private val dayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    // Events of the sample not for kids: 1001, 1002 (Aosta), 1003, 1004 (Courmayeur), 1007, 1009 (Cogne);
    // 1004 is not regional.

    @Test
    fun nearMeByTownGivesOnlyThatTownsEvents() {
        // With kids at 0 the candidates are the six events listed above.
        val activity = start(eventsIntent(EventSection.NEAR, mapOf("kids" to "0")))
        val dialog = filterDialog(activity)

        chooseTown(dialog, "Courmayeur")
        apply(dialog)

        // Courmayeur has 1003 and 1004; 1004 stays although it is not regional, because the
        // near-me request sends no reg parameter.
        assertEvents(listOf(1003L, 1004L), activity)
    }

    @Test
    fun nearMeByPositionGivesTheNearestFirst() {
        val activity = start(eventsIntent(EventSection.NEAR, mapOf("kids" to "0")))
        val dialog = filterDialog(activity)
        // Granted after the dialog is up and before the position row is clicked, so the click
        // finds the permissions already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        dialog.requireView().findViewById<View>(R.id.ll_position).performClick()
        // The position is supplied only once the progress indicator shows the dialog is locating.
        StandIn.await { dialog.requireView().findViewById<View>(R.id.locationProgress).visibility == View.VISIBLE }
        StandIn.locateInCogne()
        // Applying waits until the dialog holds a latitude, so the filter is applied with the
        // position set.
        StandIn.await { !dialog.latitude.isNullOrEmpty() }
        apply(dialog)

        // All six candidates, by distance from Cogne: Cogne's 1007 and 1009 first, then Aosta's
        // 1001 and 1002, then Courmayeur's 1004 and 1003.
        assertEvents(listOf(1007L, 1009L, 1001L, 1002L, 1004L, 1003L), activity)
    }

    @Test
    fun thisMonthWithADateRangeGivesOnlyTheEventsInIt() {
        val activity = start(thisMonthIntent())
        val dialog = openFilter(activity)

        // The picked range replaces the intent's own 30-day da/a range; of the regional candidates
        // only 1003 and 1007 fall in it.
        pickDates(dialog, "01/02/2027", "28/02/2027")
        apply(dialog)

        assertEvents(listOf(1003L, 1007L), activity)
    }

    @Test
    fun showMoreDropsTheRegionAndReloads() {
        val activity = start(thisMonthIntent())
        val dialog = openFilter(activity)
        pickDates(dialog, "01/12/2026", "31/12/2026")
        apply(dialog)
        // The month intent sends reg=1, so 1002 is listed while 1004, which is not regional, is
        // held back.
        assertEvents(listOf(1002L), activity)
        // Cast so the EventGridModelFragment members read below are reachable.
        val grid = activity.gridFragment as EventGridModelFragment

        // Two children: the single event and, after it, the show-more cell clicked next.
        StandIn.await { grid.recyclerView.childCount == 2 }
        grid.recyclerView.getChildAt(1).performClick()

        assertEvents(listOf(1002L, 1004L), activity)
        // Show-more removes the reg key from the grid module's parameters, which is what lets 1004
        // in.
        assertFalse(grid.orchardComponentModule.extraParameters().containsKey("reg"))
        // assertEvents skips items that are not Evento; the raw count of 2 shows nothing else sits
        // beside the two events.
        assertEquals(2, grid.adapter.itemCount)
    }

    @Test
    fun aRangeWithoutRegionalEventsShowsTheEmptyMessageWithShowMoreInViewBringingTheOthers() {
        // Unlike the other month tests, this one starts from NavigationDataSource's own intent.
        val activity = start(NavigationDataSource.createThisMonthIntent(app))
        val dialog = openFilter(activity)
        // A range with no regional event, while the non-regional 1004 is held back by the region
        // flag.
        pickDates(dialog, "01/12/2026", "10/12/2026")
        apply(dialog)
        val empty = activity.findViewById<View>(R.id.empty_container)
        val list = activity.gridFragment.recyclerView
        // The empty message and a single show-more row must both be shown at once.
        assertTrue(StandIn.await { empty.isShown && list.childCount == 1 && list.getChildAt(0).isShown })

        val showMore = list.getChildAt(0)
        // getGlobalVisibleRect gives each view's visible area in window coordinates; the areas
        // must not overlap, so the message does not cover show-more.
        assertFalse(Rect.intersects(onScreen(empty), onScreen(showMore)))
        showMore.performClick()

        assertEvents(listOf(1004L), activity)
    }

    @Test
    fun eachListToolbarShowsOneFilterIconWhichOpensItsFilter() {
        // Two screens with different filter icons: the month list uses action_filter, the
        // animations list action_tune.
        val month = start(NavigationDataSource.createThisMonthIntent(app))
        val animations = Robolectric.buildActivity(CustomContentItemListMapActivity::class.java,
            NavigationDataSource.createAnimazioniIntent(app, null)).setup().get()

        for ((activity, icon) in listOf(month to R.id.action_filter, animations to R.id.action_tune)) {
            val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
            // The menu can still be empty right after setup, so the test waits for items before
            // reading them.
            assertTrue(StandIn.await { menu.size() > 0 })
            // Only visible items count; exactly one must show, and it must be that screen's own
            // icon.
            assertEquals(listOf(icon), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
            // The icon's view is clicked, not the menu item, so the icon must really be in the
            // toolbar.
            activity.findViewById<View>(icon).performClick()
            assertTrue(StandIn.await { activity.supportFragmentManager.findFragmentByTag("view_filter")?.view != null })
        }
    }

    @Test
    fun anExcursionCategoryOpensOnlyItsEvents() {
        // The category request asks for SubTerms, so the grid's items are TermPart rows, the first
        // with vitValue 30.
        val categories = Robolectric.buildActivity(EscursioniListActivity::class.java, escursioniIntent()).setup().get()
        val grid = categories.gridFragment
        StandIn.await { grid.recyclerView.childCount == 2 }
        assertEquals("30", (grid.adapter.getItem(0) as TermPart).vitValue)

        grid.recyclerView.getChildAt(0).performClick()

        val opened = shadowOf(categories).nextStartedActivity
        // The category screen passes the section as the enum's name, the same form eventsIntent
        // puts in.
        assertEquals(EventSection.EXCURSION.name, opened.getStringExtra("argeventSection"))
        // start runs the intent captured from the click, so the events screen gets exactly the
        // extras the category list set.
        assertEvents(listOf(1007L), start(opened))
    }

    @Test
    fun aTownIsChosenOnlyWhenTheTypedTextIsOneOfTheTowns() {
        val dialog = filterDialog(start(eventsIntent(EventSection.NEAR, mapOf("kids" to "0"))))

        // Matching ignores case: COGNE still selects the town whose vit id is 3.
        chooseTown(dialog, "COGNE")
        assertEquals("3", dialog._idVitComune)

        // A prefix is not a town, so both ids fall back to their empty values: "" for the vit id
        // and 0 for the numeric id.
        chooseTown(dialog, "Cogn")
        assertEquals("", dialog._idVitComune)
        assertEquals(0L, dialog._comuneId)
    }

    // --- the screens

    private fun start(intent: Intent): CustomEventActivity =
        Robolectric.buildActivity(CustomEventActivity::class.java, intent).setup().get()

    private fun filterDialog(activity: CustomEventActivity): CustomFilterDialogFragment {
        // The outcome of await is not checked here; a dialog that never appears fails at the cast
        // below, which cannot take null.
        StandIn.await { activity.supportFragmentManager.findFragmentByTag("view_filter")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("view_filter") as CustomFilterDialogFragment
    }

    private fun openFilter(activity: CustomEventActivity): CustomFilterDialogFragment {
        // Robolectric's clickMenuItem sends action_filter to the activity's menu handling, which
        // is what opens the dialog on the month screens.
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        return filterDialog(activity)
    }

    /** The part of the screen where [view] is seen. */
    private fun onScreen(view: View): Rect = Rect().also { view.getGlobalVisibleRect(it) }

    /** Types [town] and closes the suggestions, as the user leaving the field does. */
    private fun chooseTown(dialog: CustomFilterDialogFragment, town: String) {
        val input = dialog.requireView().findViewById<AutoCompleteTextView>(R.id.tv_comune)
        // The dialog shows no other town field and no other location icon than its own.
        assertFalse(dialog.requireView().let { it.findViewById<View>(R.id.txt_comune).isShown || it.findViewById<View>(R.id.location).isShown })
        // The town list must be loaded before typing, so the typed text can be matched against it.
        StandIn.await { (input.adapter as ComuniAdapter).allComuni.isNotEmpty() }
        input.setText(town)
        // Opened first so that the dismissal below has suggestions to close.
        input.showDropDown()
        input.dismissDropDown()
    }

    /** What the date pickers hand the dialog: the start, then the end. */
    private fun pickDates(dialog: CustomFilterDialogFragment, start: String, end: String) {
        // Each flag tells onDatePicked which end the date is for, so each flag must be set right
        // before its own call, start first.
        dialog.pickingStart = true
        dialog.onDatePicked(dayFormat.parse(start)!!, null)
        dialog.pickingEnd = true
        dialog.onDatePicked(dayFormat.parse(end)!!, null)
    }

    private fun apply(dialog: CustomFilterDialogFragment) {
        // The grid reloads after this click, so callers check the result through assertEvents,
        // which waits.
        dialog.requireView().findViewById<View>(R.id.applied_filter).performClick()
    }

    private fun assertEvents(expected: List<Long>, activity: CustomEventActivity) {
        val adapter = activity.gridFragment.adapter
        // A lambda, so every call re-reads the adapter; items that are not Evento are dropped from
        // the ids.
        val events = { (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? Evento)?.vitid } }
        // The outcome of await is discarded; the assertEquals after it gives the failure message
        // with the actual ids.
        StandIn.await { events() == expected }
        assertEquals(expected, events())
    }

    // --- the intents of NavigationDataSource (phone)

    private fun eventList(context: Context, label: String): ListMapComponentModule {
        // The detail module carries the custom event content and coordinator layouts and is
        // attached to the list module below.
        val detail = DetailComponentModule(context)
        detail.contentLayout(R.layout.fragment_detail_event_custom)
        detail.rootLayout(R.layout.fragment_detail_coordinator_event)
        return ListMapComponentModule(context).apply {
            showMap(false)
            label(label)
            listAdapterClass(EventsGridAdapter::class.java)
            listCellLayout(R.layout.cell_event_category)
            listFragmentClass(EventGridModelFragment::class.java)
            detailModule(detail)
        }
    }

    /** createNearIntent (NEAR) and createThisMonthIntent (MONTH) with the request's [params]. */
    private fun eventsIntent(section: EventSection, params: Map<String, String>): Intent {
        // Only NEAR gets the near title; every other section gets the this-month title.
        val title = app.getString(if (section == EventSection.NEAR) R.string.title_section_near else R.string.title_section_this_month)
        val request = PushRecipient().apply {
            displayPath(app.getString(R.string.display_path_vit))
            dataClass(Evento::class.java)
            extraParameters(params)
            pageSize(-1)
        }
        val activityModule = ThemableComponentModule().apply { title(title) }
        val events = EventsComponentModule().apply { enabled(true) }
        // The extras are set on the built Intent; argHaveFilter is true for both sections.
        return IntentBuilders.create().from(app).to(CustomEventActivity::class.java)
            .put(activityModule, request, events, eventList(app, title)).build().apply {
                putExtra("titleSection", title)
                putExtra("argHaveFilter", true)
                putExtra("argeventSection", section.name)
            }
    }

    private fun thisMonthIntent(): Intent {
        val today = java.util.Calendar.getInstance()
        // da must be formatted before add changes the same Calendar; add rolls over month and year
        // ends, so 30 days after the 15th of a 30-day month is the 15th of the next.
        val da = dayFormat.format(today.time)
        today.add(java.util.Calendar.DAY_OF_MONTH, 30)
        return eventsIntent(EventSection.MONTH, mapOf("reg" to "1", "da" to da, "a" to dayFormat.format(today.time), "kids" to "0"))
    }

    private fun escursioniIntent(): Intent {
        val list = ListMapComponentModule(app).apply {
            showMap(false)
            listFragmentClass(EscursioniSectionFragment::class.java)
            listAdapterClass(EscursioniAdapter::class.java)
            listCellLayout(R.layout.cell_escursioni)
            contentLayout(R.layout.activity_list_cat_escursioni)
            label("Escursioni")
        }
        val activityModule = ThemableComponentModule().apply {
            title(app.getString(R.string.txt_title_escursioni).uppercase(Locale.getDefault()))
        }
        val categories = PushRecipient().apply {
            displayPath(app.getString(R.string.orchard_display_escursioni_category))
            // The category request's extras; rows come back as TermPart.
            extraParameters(mapOf("resultTarget" to "SubTerms", "kids" to "0"))
            dataClass(TermPart::class.java)
        }
        // No extras are added after build here: the category screen gets only its three modules.
        return IntentBuilders.create().from(app).to(EscursioniListActivity::class.java).put(activityModule, categories, list).build()
    }
}
