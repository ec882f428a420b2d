/*
 * Walks the restaurant screens with Robolectric. The drawer's restaurant item opens the category
 * list, a tapped category opens its restaurants with a town filter dialog, and a tapped restaurant
 * opens the detail activity holding a RestaurantDetailFragment. Each step builds the next activity
 * from the intent the previous one recorded, read through tap, while gridShowing waits until the
 * adapter and the laid-out cells agree on a count before any cell is read. Further tests cover the
 * back-soon badge, a category with an emptied list, a detail rebuilt after detach and attach, and
 * when the map row is hidden.
 */
package it.vda.turismo.vdaevents.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.jalvivel.core.app.ContentItemDetailActivity
import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.app.ContentItemListMapActivity
import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.fragment.CustomFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.RestaurantDetailFragment
import it.vda.turismo.vdaevents.model.BottoneRistorazione
import it.vda.turismo.vdaevents.utility.CustomContentItemMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The application is the manifest's VdaApplication, which registers the restaurant detail. */
@RunWith(RobolectricTestRunner::class)
class RestaurantsTest {

    /**
     * JUnit applies the StandIn rule around each test, so the screens below load from it.
     */
    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the drawer's restaurant item opens. */
    private fun drawerIntent(): Intent =
        NavigationDataSource(app).createIntentForNavigationItemSelected(RoboMenuItem(R.id.nav_restaurant))!!

    /**
     * setup() runs create, start and resume, so the returned activity has its views and fragments
     * in place.
     */
    private fun <T : Activity> start(activityClass: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activityClass, intent).setup().get()

    /** The list's grid once [count] cells show. */
    private fun ContentItemListMapActivity.gridShowing(count: Int): ContentItemGridModelFragment {
        val grid = gridFragment
        // Both counts must match: the adapter can hold items before the recycler view has laid out
        // cells, and cellTexts and tap read laid-out children.
        assertTrue(StandIn.await { grid.adapter.itemCount == count && grid.recyclerView.childCount == count })
        return grid
    }

    /**
     * Children are read by position, so every cell must be laid out, which gridShowing checks; a
     * cell without the id fails on the !!.
     */
    private fun ContentItemGridModelFragment.cellTexts(id: Int): List<String> =
        (0 until recyclerView.childCount).map { recyclerView.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /** The screen the tap on the list's cell [position] opens. */
    private fun ContentItemListMapActivity.tap(position: Int): Intent {
        // The click runs the grid's own handling, and the recorded intent is consumed and returned
        // without starting anything.
        gridFragment.recyclerView.getChildAt(position).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /** The category [position]'s restaurants, without a town. */
    private fun category(position: Int): RestaurantForCategoryListActivity {
        val categories = start(RestaurantListActivity::class.java, drawerIntent())
        // Two categories must show before a position can be tapped.
        categories.gridShowing(2)
        return start(RestaurantForCategoryListActivity::class.java, categories.tap(position))
    }

    /** Types [town] in the filter dialog the list opened with, and applies it. */
    private fun RestaurantForCategoryListActivity.chooseTown(town: String) {
        // The list opens this dialog itself, so its view is awaited under the view_filter tag
        // before the cast.
        StandIn.await { supportFragmentManager.findFragmentByTag("view_filter")?.view != null }
        val dialog = supportFragmentManager.findFragmentByTag("view_filter") as CustomFilterDialogFragment
        val input = dialog.requireView().findViewById<AutoCompleteTextView>(R.id.tv_comune)!!
        // Town suggestions must be loaded before typing, or the typed text has nothing to match.
        StandIn.await { (input.adapter as ComuniAdapter).allComuni.isNotEmpty() }
        input.setText(town)
        input.showDropDown()
        input.dismissDropDown()
        // Applying at once means the caller's next gridShowing sees the filtered answer.
        dialog.requireView().findViewById<View>(R.id.applied_filter)!!.performClick()
    }

    private fun ContentItemDetailActivity.restaurantDetail(): RestaurantDetailFragment {
        // The cast fails the test if detail_container holds any other fragment type.
        val detail = supportFragmentManager.findFragmentById(R.id.detail_container) as RestaurantDetailFragment
        // The item is awaited non-null before callers read the views it fills.
        assertTrue(StandIn.await { detail.currentContentItem() != null })
        return detail
    }

    @Test
    fun aCategoryAndATownGiveThatCategorysRestaurantsThereAndTheDetailMapsTheChosenOne() {
        val categories = start(RestaurantListActivity::class.java, drawerIntent())
        assertEquals(listOf("Ristoranti", "Agriturismi"), categories.gridShowing(2).cellTexts(R.id.cellTextView))

        val restaurants = start(RestaurantForCategoryListActivity::class.java, categories.tap(0))
        restaurants.gridShowing(2)
        restaurants.chooseTown("Courmayeur")
        // The town narrows the first category's two restaurants to one.
        assertEquals(listOf("Osteria del Monte Bianco"), restaurants.gridShowing(1).cellTexts(R.id.cellTextView))

        val detail = start(ContentItemDetailActivity::class.java, restaurants.tap(0)).restaurantDetail()
        val view = detail.requireView()
        assertEquals("Osteria del Monte Bianco", view.findViewById<TextView>(R.id.default_detail_title)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_map)!!.visibility)
        var map: GoogleMap? = null
        // map is read on the next line without waiting, so the callback must run during this call.
        view.findViewById<CustomContentItemMapView>(R.id.action_map_view)!!.getMapAsync { map = it }
        // single() fails unless exactly one marker is on the map.
        val marker = map!!.markers.single().position
        assertEquals(45.7987, marker.latitude, 1e-9)
        assertEquals(6.9672, marker.longitude, 1e-9)
    }

    @Test
    fun aCategoryWithoutAListOpensNothing() {
        val categories = start(RestaurantListActivity::class.java, drawerIntent())
        // The server may send a category without its list.
        (categories.gridShowing(2).adapter.getItem(1) as BottoneRistorazione).elencoRistorazioneContentItems.clear()

        categories.gridFragment.recyclerView.getChildAt(1).performClick()

        // Clicking a category whose list is empty starts no activity.
        assertNull(shadowOf(categories).nextStartedActivity)
    }

    @Test
    fun aClosedRestaurantShowsItsBackSoonBadge() {
        // Category 1's single restaurant is the closed one, so its cell shows the back-soon view
        // and hides the opening period.
        val cell = category(1).gridShowing(1).recyclerView.getChildAt(0)

        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.view_back_soon)!!.visibility)
        assertEquals(View.GONE, cell.findViewById<View>(R.id.view_open_from)!!.visibility)
    }

    @Test
    fun aDetailRebuiltFromTheBackStackShowsItsRestaurantAgain() {
        val restaurants = category(1)
        val item = restaurants.gridShowing(1).adapter.getItem(0)!!
        // getDetailIntent builds the detail intent straight from the item, with no list click.
        val activity = start(ContentItemDetailActivity::class.java, restaurants.getDetailIntent(item))
        val detail = activity.restaurantDetail()

        // Detaching and attaching with commitNow destroys and recreates the fragment's view
        // synchronously while keeping the same fragment instance.
        activity.supportFragmentManager.beginTransaction().detach(detail).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(detail).commitNow()

        // The recreated view must be filled again from what the fragment kept, so its title
        // matches the item.
        assertTrue(StandIn.await { detail.requireView().findViewById<TextView>(R.id.default_detail_title)!!.text.toString() == item.titlePartTitle })
    }

    @Test
    fun aRestaurantWithoutCoordinatesHasNoMapRow() {
        val restaurants = category(1)
        val item = restaurants.gridShowing(1).adapter.getItem(0)!!

        val detail = start(ContentItemDetailActivity::class.java, restaurants.getDetailIntent(item)).restaurantDetail()

        // The same single restaurant of category 1 is used, and it has no coordinates.
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.ll_map)!!.visibility)
    }
}
