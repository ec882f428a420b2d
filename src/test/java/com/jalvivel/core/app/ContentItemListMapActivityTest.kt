/*
 * Opens ContentItemListMapActivity from an intent built by IntentBuilders and checks what its grid
 * fragment shows. The intent carries a PushRecipient for the events display path with Evento as
 * its data class, plus a ListMapComponentModule with the map turned off. The StandIn field is a
 * JUnit rule applied to each test. The helper eventsList asserts that the grid's RecyclerView gets
 * more than one child before it returns. One test compares the adapter's count and its first cell
 * with the loaded events. The other test taps a cell and builds the detail activity from the
 * intent that the tap recorded.
 */
package com.jalvivel.core.app

import android.app.Application
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.Evento
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentItemListMapActivityTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The events list, as the intent builders make it, once its cells are laid out. */
    private fun eventsList(): ContentItemListMapActivity {
        val request = PushRecipient().apply {
            displayPath(app.getString(R.string.display_path_vit))
            dataClass(Evento::class.java)
            pageSize(-1)
        }
        val list = ListMapComponentModule(app).apply {
            showMap(false)
            // cell_survey is the cell layout, and its cellTextView is the view the first test
            // reads.
            listCellLayout(R.layout.cell_survey)
        }
        val intent = IntentBuilders.create().from(app).to(ContentItemListMapActivity::class.java).put(request, list).build()
        val activity = Robolectric.buildActivity(ContentItemListMapActivity::class.java, intent).setup().get()
        // The helper returns only once more than one child is laid out, so getChildAt(0) and
        // getChildAt(1) in the tests are not null.
        assertTrue(StandIn.await { activity.gridFragment.recyclerView.childCount > 1 })
        return activity
    }

    @Test
    fun theListShowsTheItemsOfTheRequestInItsIntent() {
        val grid = eventsList().gridFragment

        // Nine items are expected for this request. The first laid-out cell's text must equal the
        // first item's titlePartTitle.
        assertEquals(9, grid.adapter.itemCount)
        val firstCell = grid.recyclerView.getChildAt(0).findViewById<TextView>(R.id.cellTextView)
        assertEquals((grid.adapter.getItem(0) as Evento).titlePartTitle, firstCell!!.text.toString())
    }

    @Test
    fun aTappedItemOpensItsDetail() {
        val list = eventsList()
        val item = list.gridFragment.adapter.getItem(1) as Evento

        // The click on the second cell is expected to start the detail screen. Robolectric records
        // the started intent instead of launching it, and nextStartedActivity reads it.
        list.gridFragment.recyclerView.getChildAt(1).performClick()

        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(ContentItemDetailActivity::class.java.name, detailIntent.component!!.className)
        // The recorded intent is passed to a new detail activity by hand, and the test then waits
        // for the toolbar title to become the tapped item's title.
        val detail = Robolectric.buildActivity(ContentItemDetailActivity::class.java, detailIntent).setup().get()
        assertTrue(StandIn.await { detail.findViewById<Toolbar>(R.id.toolbar)?.title == item.titlePartTitle })
    }
}
