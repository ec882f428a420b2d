/*
 * Hosts the home layout in a bare AppCompatActivity and checks its top-events strip fragment: the
 * TopEvent titles in adapter order, the first laid-out cell's text, and that the strip's text1
 * view is gone once items show.
 */
package it.vda.turismo.vdaevents.fragment

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFragmentsTest {

    /** The home's layout. */
    class Home : AppCompatActivity() {
        /**
         * Only setContentView runs, so whatever the strip shows comes from the fragments declared
         * in activity_main.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
        }
    }

    @get:Rule
    val standIn = StandIn()

    @Test
    fun theTopEventsStripShowsTheTopEvents() {
        // setup() inflates the layout and its declared fragments, so event_fragmentHome can be
        // found by id.
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment

        // At least one laid-out cell is awaited, so the first child can be read below.
        assertTrue(StandIn.await { strip.recyclerView.childCount > 0 })
        assertEquals(listOf("Concerto di Natale", "Fiera di Sant'Orso", "Carnevale alpino"),
            (0 until strip.adapter.itemCount).map { (strip.adapter.getItem(it) as TopEvent).titlePartTitle })
        assertEquals("Concerto di Natale", strip.recyclerView.getChildAt(0).findViewById<TextView>(R.id.cellTextView)!!.text.toString())
        assertEquals(View.GONE, strip.requireView().findViewById<View>(android.R.id.text1)!!.visibility)
    }
}
