/*
 * Binds one restaurant into a cell through RestaurantListAdapter, with no RecyclerView, and checks
 * that a restaurant not marked closed, whose period lies ahead, shows its opening period instead
 * of the back-soon view. Dates come from day, counted from today, so the expected text is built
 * the same way as the input.
 */
package it.vda.turismo.vdaevents.adapter

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.Ristorazione
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestaurantListAdapterTest {

    /** "dd/MM" of the day so many days from today, as the periods are written. */
    private fun day(days: Int): String =
        SimpleDateFormat("dd/MM", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    @Test
    fun aRestaurantOutsideItsPeriodsShowsThem() {
        // chiuso is a string, and "false" here leaves the periods to decide what the cell shows.
        val restaurant = Ristorazione().apply {
            chiuso = "false"
            periodo_dal = day(10)
            periodo_al = day(20)
        }
        val app = RuntimeEnvironment.getApplication()
        val adapter = RestaurantListAdapter(app, R.layout.cell_restaurant, null).apply { setItems(listOf(restaurant), false) }

        // The holder is created and bound by hand, with the layout id as view type and a bare
        // FrameLayout as parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), R.layout.cell_restaurant)
        adapter.onBindViewHolder(holder, 0)

        val cell = holder.itemView
        assertEquals(View.GONE, cell.findViewById<View>(R.id.view_back_soon)!!.visibility)
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.view_open_from)!!.visibility)
        // The expected text ends with a space after the second date, so the format must match to
        // the character.
        assertEquals("Aperto dal ${day(10)} al ${day(20)} ", cell.findViewById<TextView>(R.id.tv_open_from)!!.text.toString())
    }
}
