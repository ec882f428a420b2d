/*
 * Checks that ChipsLayoutManager, built with child gravity 0, orientation 1 and row strategy 1,
 * lays ten text chips into rows and moves on to a new row when one is full. The test gives a
 * RecyclerView the manager and an adapter of ten TextViews. It then measures and lays the list out
 * by hand at a fixed width and height. Finally it compares the tops of chips to see where the
 * first row ends.
 */
package com.beloo.widget.chipslayoutmanager

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chips stand-in fills rows as wide as the list and goes on in the next row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChipsLayoutManagerTest {

    @Test
    fun chipsFillRowsOfTheListsWidth() {
        val context = RuntimeEnvironment.getApplication()
        val density = context.resources.displayMetrics.density
        val list = RecyclerView(context)
        val layoutManager = ChipsLayoutManager.newBuilder(context).setChildGravity(0).setOrientation(1).setRowStrategy(1).build()
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "Category $position"
            }
            override fun getItemCount() = 10
        }

        // The width is 480 density-independent pixels turned into pixels, so the same chips fit in
        // a row at any screen density; at density 2 it is 960 pixels.
        val width = (480 * density).toInt()
        // Both specs are EXACTLY, so the list takes exactly this size. Measure and then layout
        // must both run before findViewByPosition can return any child.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, width, 2000)

        // The expected span count is 4. The checks below tie it to the layout: chips 0 to 3 share
        // the first chip's top, and chip 4 starts lower, on a second row.
        assertEquals(4, layoutManager.spanCount)
        val firstRow = layoutManager.findViewByPosition(0)!!
        assertEquals(firstRow.top, layoutManager.findViewByPosition(3)!!.top)
        assertTrue(layoutManager.findViewByPosition(4)!!.top > firstRow.top)
    }
}
