/*
 * Drives the kids corner activity and the list activity it starts through Robolectric, checking
 * which event vit ids the list's grid shows before and after the simple filter dialog is used.
 * Each test runs kidsCorner, then a button or category tap, then listOpenedBy, which builds the
 * recorded intent into a CustomContentItemListMapActivity. shown then reads the grid adapter after
 * the data connection model's next result. Filter steps open the dialog through the tune menu
 * item, act on its views and then apply or delete, with the main looper idled after each step so
 * queued work runs before the next read.
 */
package it.vda.turismo.vdaevents.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.VdaApplication
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.fragment.CustomEventDetailFragment
import it.vda.turismo.vdaevents.fragment.CustomSimpleFilterDialogFragment
import it.vda.turismo.vdaevents.model.Evento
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

/**
 * The kids corner (the drawer's nav_animazioni) and the laboratories and animations lists it
 * opens, against the content server's stand-in, with their simple filter. The stand-in's
 * laboratory categories are 20 and 21: events 1005 (20, Aosta), 1006 (21, Cogne) and 1008 (21,
 * Courmayeur); its animations are 1006 and 1008.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidsListsTest {

    /**
     * JUnit applies the StandIn rule around each test, so every activity built here works against
     * it.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * Read on each access because Robolectric gives each test a new application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The kids corner, once its laboratory categories have loaded. */
    private fun kidsCorner(): KidsListActivity {
        // setup() runs create, start and resume; the assertion on StandIn.await's result stops the
        // test here if btn_select_kids never becomes enabled, so no click below happens too early.
        val corner = Robolectric.buildActivity(KidsListActivity::class.java, NavigationDataSource.createKidsIntent(app)).setup().get()
        assertTrue(StandIn.await { corner.findViewById<View>(R.id.btn_select_kids).isEnabled })
        return corner
    }

    /** The list the kids corner opened last. */
    private fun listOpenedBy(corner: KidsListActivity): CustomContentItemListMapActivity {
        // The intent is consumed from the shadow's record, and building the list from it passes on
        // whatever extras the corner set, as a real start would.
        val intent: Intent = shadowOf(corner).nextStartedActivity
        return Robolectric.buildActivity(CustomContentItemListMapActivity::class.java, intent).setup().get()
    }

    /**
     * Called with btn_select_kids for the laboratories list and btn_back_to_events for the
     * animations list, as the expected ids in the tests show.
     */
    private fun openedByButton(button: Int): CustomContentItemListMapActivity {
        val corner = kidsCorner()
        corner.findViewById<View>(button).performClick()
        return listOpenedBy(corner)
    }

    /** The vit ids of the events the list shows, once its (next) answer has come. */
    private fun shown(activity: CustomContentItemListMapActivity, action: (() -> Unit)? = null): List<Long?> {
        val model = activity.gridFragment.dataConnectionModel
        // With no action, any non-null result counts; with an action, the result from before it is
        // kept and the wait needs a different object, so an answer already present cannot pass for
        // the one the action triggers. After the category chip, for example, the old three-id list
        // is ignored until the filtered one arrives.
        val before = if (action == null) null else model.result().value
        action?.invoke()
        assertTrue(StandIn.await { model.result().value.let { it != null && it !== before } })
        // Idling runs pending main-thread tasks, so the adapter is read only after they have run.
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = activity.gridFragment.adapter
        // Every item is cast to Evento, and vitid is nullable, hence List<Long?>.
        return (0 until adapter.itemCount).map { (adapter.getItem(it) as Evento).vitid }
    }

    private fun openFilter(activity: CustomContentItemListMapActivity): CustomSimpleFilterDialogFragment {
        // The idle lets the dialog's fragment transaction commit, so the tag lookup below finds
        // it.
        shadowOf(activity).clickMenuItem(R.id.action_tune)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("view_filter") as CustomSimpleFilterDialogFragment
    }

    /**
     * The idle runs any main-thread work the click queued before the caller goes on.
     */
    private fun CustomSimpleFilterDialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [town] and closes the suggestions, as a user picking it does. */
    private fun CustomSimpleFilterDialogFragment.chooseTown(town: String) {
        val input = requireView().findViewById<AutoCompleteTextView>(R.id.txt_comune)
        // The dialog shows no other town field and no other location icon than its own.
        assertFalse(requireView().findViewById<View>(R.id.tv_comune).isShown || requireView().findViewById<View>(R.id.iv_location).isShown)
        // Typing before the town list has loaded would leave nothing to match, so the suggestions
        // adapter is awaited first.
        assertTrue(StandIn.await { (input.adapter as ComuniAdapter).allComuni.isNotEmpty() })
        input.setText(town)
        input.showDropDown()
        input.dismissDropDown()
    }

    @Test
    fun laboratoriesListShowsTheEventsOfTheLoadedCategories() {
        // The order is asserted too, so a change in how the list sorts fails this test.
        assertEquals(listOf(1005L, 1006L, 1008L), shown(openedByButton(R.id.btn_select_kids)))
    }

    @Test
    fun choosingACategoryShowsOnlyItsLaboratories() {
        val activity = openedByButton(R.id.btn_select_kids)
        // The first answer is read before the filter opens, so the later shown call waits for a
        // fresh answer rather than this one.
        shown(activity)
        val filter = openFilter(activity)
        val chips = filter.requireView().findViewById<RecyclerView>(R.id.list_category)
        // Both chips must be laid out before the first can be clicked.
        assertTrue(StandIn.await { chips.childCount == 2 })

        // The first chip is category 20 (the stand-in sorts the terms by weight).
        chips.getChildAt(0).performClick()

        // Category 20 holds only event 1005, so applying its chip leaves that one id.
        assertEquals(listOf(1005L), shown(activity) { filter.click(R.id.applied_filter) })
    }

    /**
     * The sw600dp qualifier selects the tablet layout with a detail_container, and this test uses
     * VdaApplication where the class config sets the plain Application.
     */
    @Test
    @Config(qualifiers = "sw600dp", application = VdaApplication::class)
    fun onATabletTheLaboratoriesShowAnEventBesideThemAlsoAfterFiltering() {
        val activity = openedByButton(R.id.btn_select_kids)
        // Kept as a lambda so every await reads the fragment manager anew rather than a value
        // taken once.
        val detail = { activity.supportFragmentManager.findFragmentById(R.id.detail_container) is CustomEventDetailFragment }

        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity))
        assertTrue(StandIn.await(detail))
        // Applying with nothing chosen returns the same three ids, yet shown still waits for a new
        // result object, and the detail must show again after it.
        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity) { openFilter(activity).click(R.id.applied_filter) })
        assertTrue(StandIn.await(detail))
    }

    @Test
    fun animationsListShowsTheKidsEvents() {
        // The animations button gives 1006 and 1008 only, without laboratory 1005.
        assertEquals(listOf(1006L, 1008L), shown(openedByButton(R.id.btn_back_to_events)))
    }

    @Test
    fun townFilterNarrowsTheListAndItsDeleteWidensItAgain() {
        val activity = openedByButton(R.id.btn_select_kids)
        shown(activity)
        val filter = openFilter(activity)
        filter.chooseTown("Cogne")

        // Cogne holds only 1006, one of the two category-21 laboratories.
        assertEquals(listOf(1006L), shown(activity) { filter.click(R.id.applied_filter) })
        // delete_filter is clicked in a newly opened dialog, and the full list of three returns.
        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity) { openFilter(activity).click(R.id.delete_filter) })
    }

    @Test
    fun aTownChosenAfterThePositionReplacesThePositionSearch() {
        val activity = openedByButton(R.id.btn_back_to_events)
        shown(activity)
        // Location permissions are granted before the position row is tapped, so the dialog can
        // ask for a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val byPosition = openFilter(activity)
        byPosition.click(R.id.ll_position)
        StandIn.locateInCogne()
        // The latitude is awaited as text, since the position arrives after the tap.
        assertTrue(StandIn.await { !byPosition.latitude.isNullOrEmpty() })
        shown(activity) { byPosition.click(R.id.applied_filter) }
        // The position search travels as the xy extra parameter of the grid's request module.
        assertTrue(activity.gridFragment.orchardComponentModule.extraParameters().containsKey("xy"))

        val byTown = openFilter(activity)
        byTown.chooseTown("Courmayeur")

        // Courmayeur holds only 1008.
        assertEquals(listOf(1008L), shown(activity) { byTown.click(R.id.applied_filter) })
        // With xy gone, the town has replaced the position rather than being added to it.
        assertFalse(activity.gridFragment.orchardComponentModule.extraParameters().containsKey("xy"))
    }

    @Test
    fun theCornerListsTheCategoriesAndATappedOneOpensItsLaboratoriesOrAllWithNoneChosen() {
        val corner = kidsCorner()
        val categories = corner.gridFragment.recyclerView
        assertTrue(StandIn.await { categories.childCount == 2 })
        // Cell texts are read by position, so the first cell is the category tapped below.
        assertEquals(listOf("Laboratori creativi", "Laboratori scientifici"),
            (0 until 2).map { categories.getChildAt(it).findViewById<TextView>(R.id.cellTextView).text.toString() })

        categories.getChildAt(0).performClick()
        val activity = listOpenedBy(corner)
        // The list opened by the first category is already limited to 1005, category 20's only
        // event.
        assertEquals(listOf(1005L), shown(activity))

        // Applying the filter with no category chosen widens the list back to all three.
        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity) { openFilter(activity).click(R.id.applied_filter) })
    }
}
