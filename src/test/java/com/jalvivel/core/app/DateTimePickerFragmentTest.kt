/*
 * Checks that DateTimePickerFragment, shown with two date limits and no time, turns a picked day
 * past the maximum into the maximum and reports it to its parent fragment. The parent,
 * PickingFragment, implements the picker's listener and records every callback. The dialog is
 * shown on the parent's child fragment manager, and the test expects the parent to receive the
 * callback. The test finds the DatePicker in the AlertDialog's view tree, moves it past the limit,
 * presses the positive button and reads what the parent got.
 */
package com.jalvivel.core.app

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimePickerFragmentTest {

    class PickingFragment : Fragment(), DateTimePickerFragment.OnDateTimePickerListener {
        val picked = mutableListOf<Pair<Date, Date?>>()
        /**
         * Appends one (date, time) pair per callback; time is null when the picker carries no
         * time.
         */
        override fun onDatePicked(date: Date, time: Date?) { picked += date to time }
    }

    /**
     * Builds a Date at local midnight. clear() resets every field first, so the current hour,
     * minute and millisecond do not leak in. The month counts from zero, as in Calendar.
     */
    private fun day(year: Int, month: Int, dayOfMonth: Int) = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }.time

    @Test
    fun aDayPastTheMaximumGivesTheMaximumToTheParentFragment() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = PickingFragment()
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()

        DateTimePickerFragment.newInstanceWithLimits(day(2026, 5, 30), day(2026, 5, 10), null).show(parent.childFragmentManager, "Date")
        // show() commits the fragment asynchronously, so the main looper is idled to let the
        // dialog be created before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (parent.childFragmentManager.findFragmentByTag("Date") as DateTimePickerFragment).dialog as AlertDialog
        val datePicker = findDatePicker(dialog)
        // Month index 6 is one month after the maximum's month index 5, so the picked day lies
        // past the upper limit.
        datePicker.updateDate(2026, 6, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, parent.picked.size)
        assertEquals(day(2026, 5, 30), parent.picked[0].first)
        // The reported date is the maximum itself, and the time half is null because no time was
        // given to the picker.
        assertNull(parent.picked[0].second)
    }

    /**
     * Walks the view tree breadth-first from the dialog's decor view and returns the first
     * DatePicker it meets; if there is none, error() fails the test.
     */
    private fun findDatePicker(dialog: AlertDialog): DatePicker {
        val views = ArrayList<android.view.View>(listOf(dialog.window!!.decorView))
        while (views.isNotEmpty()) {
            val view = views.removeAt(0)
            if (view is DatePicker) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) views += view.getChildAt(i)
        }
        error("no DatePicker")
    }
}
