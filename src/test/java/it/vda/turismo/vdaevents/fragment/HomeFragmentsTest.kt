package it.vda.turismo.vdaevents.fragment

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.app.TermsFragment
import com.jalvivel.core.component.module.TermsModule
import com.jalvivel.core.model.TermPart
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.TopEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFragmentsTest {

    /** The home's layout, with an events grid in list_container filtered by the month chosen, as the home does. */
    class Home : AppCompatActivity(), TermsFragment.Listener {
        val grid: ContentItemGridModelFragment
            get() = supportFragmentManager.findFragmentById(R.id.list_container) as ContentItemGridModelFragment

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
            findViewById<FrameLayout>(android.R.id.content)!!.addView(FrameLayout(this).apply { id = R.id.list_container })
            supportFragmentManager.beginTransaction()
                .add(R.id.list_container, ContentItemGridModelFragment(), getString(R.string.display_path_vit)).commitNow()
        }

        override fun selectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule) {
            if (termsModule.isTermSelected()) grid.setQueryParam(getString(R.string.orchard_query_term_ids), termsModule.termId().toString(), true)
        }

        override fun unselectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule) {
        }
    }

    @get:Rule
    val standIn = StandIn()

    private fun requestsWithTerm(id: Long) = standIn.server.requests().count { it.contains("alias=vit-events") && it.contains("tid=$id") }

    @Test
    fun theTopEventsStripShowsTheTopEvents() {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment

        assertTrue(StandIn.await { strip.recyclerView.childCount > 0 })
        assertEquals(listOf("Concerto di Natale", "Fiera di Sant'Orso", "Carnevale alpino"),
            (0 until strip.adapter.itemCount).map { (strip.adapter.getItem(it) as TopEvent).titlePartTitle })
        assertEquals("Concerto di Natale", strip.recyclerView.getChildAt(0).findViewById<TextView>(R.id.cellTextView)!!.text.toString())
        assertEquals(View.GONE, strip.requireView().findViewById<View>(android.R.id.text1)!!.visibility)
    }

    @Test
    fun theCurrentMonthIsChosenAndChoosingAnotherReloadsTheGridWithItsTerm() {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        val tabFragment = home.supportFragmentManager.findFragmentById(R.id.tabs_container) as TabMonthFragment
        val tabs = tabFragment.tabLayout
        val month = Calendar.getInstance().get(Calendar.MONTH)

        assertTrue(StandIn.await { tabs.selectedTabPosition == month })
        assertEquals(12, tabs.tabCount)
        val current = tabs.getTabAt(month)!!.tag as TermPart
        assertTrue(StandIn.await { requestsWithTerm(current.identifier) == 1 })

        val other = tabs.getTabAt((month + 1) % 12)!!
        other.select()

        val term = other.tag as TermPart
        assertTrue(StandIn.await { requestsWithTerm(term.identifier) == 1 && home.grid.adapter.itemCount > 0 })
        assertEquals(term.identifier.toString(), home.grid.orchardComponentModule.extraParameters()[home.getString(R.string.orchard_query_term_ids)])

        // The home refreshes the tabs at every start: the month chosen stays chosen.
        val shown = tabFragment.dataConnectionModel.result().value
        tabFragment.dataConnectionModel.refresh()
        assertTrue(StandIn.await { tabFragment.dataConnectionModel.result().value !== shown })
        assertEquals((month + 1) % 12, tabs.selectedTabPosition)
    }
}
