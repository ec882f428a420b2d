/*
 * Checks how BaseItemAdapter reports clicks, using a small String adapter. Its cells are
 * LinearLayouts holding a TextView and an extra plain View. A listener set with setClickListener,
 * even after the rows exist, receives taps on whole cells. A listener passed to registerClick
 * while a holder is created receives taps on that sub-view. Both paths give the adapter position,
 * the item and the tapped view, which the test listener writes into clicks as a single string.
 */
package com.jalvivel.core.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseItemAdapterTest {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The extra child lets a sub-view tap be told from a cell tap by its class name: View
         * rather than LinearLayout.
         */
        val button = View(view.context).also { (view as ViewGroup).addView(it) }
    }

    /**
     * Layout 0 is never inflated; instantiateViewHolder builds each cell in code and ignores it.
     */
    class NameAdapter(context: Context, items: List<String>) : BaseItemAdapter<String, Holder>(context, 0, items, null) {
        var buttonListener: ClickListener<String>? = null

        override fun instantiateViewHolder(parent: ViewGroup, layout: Int): Holder {
            val holder = Holder(LinearLayout(parent.context).apply { addView(TextView(context)) })
            // Registration happens once per holder, at creation, so buttonListener must be set
            // before the list lays out its rows.
            buttonListener?.let { registerClick(it, holder.button, holder) }
            return holder
        }

        /**
         * Binding is empty, since no test reads the cell's text.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {}
    }

    private val clicks = mutableListOf<String>()
    private val listener = object : BaseItemAdapter.ClickListener<String> {
        override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: String) {
            clicks += "$position:$item:${view.javaClass.simpleName}"
        }
    }

    private fun showInList(adapter: NameAdapter): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        // An exact 480×800 measure and layout make the RecyclerView create its rows now, so
        // holders exist for positions 0 to 2.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)
        return recyclerView
    }

    @Test
    fun aTappedCellSendsItsPositionAndItemToTheListener() {
        val adapter = NameAdapter(Robolectric.buildActivity(Activity::class.java).get(), listOf("Fontina", "Fiera", "Bataille"))
        val recyclerView = showInList(adapter)
        // The listener is set only after the holders exist, and the tap must still reach it.
        adapter.setClickListener(listener)

        recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Position 1 holds "Fiera", and the reported view is the cell's LinearLayout.
        assertEquals(listOf("1:Fiera:LinearLayout"), clicks)
    }

    @Test
    fun aTappedRegisteredSubViewSendsItselfToItsListener() {
        val adapter = NameAdapter(Robolectric.buildActivity(Activity::class.java).get(), listOf("Fontina", "Fiera", "Bataille"))
        adapter.buttonListener = listener
        val recyclerView = showInList(adapter)

        (recyclerView.findViewHolderForAdapterPosition(2) as Holder).button.performClick()

        // Position 2 holds "Bataille", and the reported view is the plain sub-view, not the cell.
        assertEquals(listOf("2:Bataille:View"), clicks)
    }
}
