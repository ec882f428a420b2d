/*
 * Binds TopEvent items to HomeTopEventViewHolder cells after the base class binding. Dates appear
 * only when showDatesValue is true and the activity part has a start date. The start shows as a
 * day number and a short month, and an end that differs from the start adds a divider and a second
 * day/month pair. The subtitle, or an empty string, goes into the date text view.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.adapter.holder.HomeTopEventViewHolder
import it.vda.turismo.vdaevents.model.TopEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class HomeTopEventAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    ContentItemAdapter(context, layout, holderClass) {

    init {
        DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())
    }
    /**
     * "dd" gives a two-digit day such as 03, and "MMM" gives a short month name in the default
     * locale.
     */
    private val day = SimpleDateFormat("dd", Locale.getDefault())
    private val month = SimpleDateFormat("MMM", Locale.getDefault())

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val event = getItem(position) as TopEvent
        val topEventHolder = holder as HomeTopEventViewHolder

        // Both start fields are hidden first, so a reused holder does not keep a previous event's
        // date when this event shows none.
        topEventHolder.dateNumber.visibility = View.GONE
        topEventHolder.dateMonth.visibility = View.GONE

        // Stays GONE unless a distinct end date is found. This one value then drives the divider
        // and both end fields together.
        var visibility = View.GONE
        Log.d("dateVisibleValue", "value: " + event.showDatesValue)
        event.showDatesValue?.let {
            if (it) {
                val date1 = event.activityPart?.dateTimeStart
                val date2 = event.activityPart?.dateTimeEnd

                if (date1 != null) {
                    topEventHolder.dateNumber.visibility = View.VISIBLE
                    topEventHolder.dateMonth.visibility = View.VISIBLE
                    // dStart is the start date of the current activity
                    val dStart = date1
                    topEventHolder.dateNumber.text = day.format(dStart)
                    topEventHolder.dateMonth.text = month.format(dStart)

                    date2?.let {
                        // dEnd is the end date of the current activity
                        val dEnd = date2
                        // Date equality compares milliseconds, so a start and end at the same
                        // instant show a single date. A start on the 3rd and an end on the 5th
                        // show 03 and 05 with the divider.
                        if (dEnd != dStart) {
                            topEventHolder.dateNumberEnd.text = day.format(dEnd)
                            topEventHolder.dateMonthEnd.text = month.format(dEnd)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                } else {
                    //the date field is empty
                    topEventHolder.dateNumber.visibility = View.GONE
                    topEventHolder.dateMonth.visibility = View.GONE
                }
            }
        }
        // set the divider and the secondary date visibility based on the main date and secondary date presence (logic above)
        topEventHolder.dateDivider.visibility = visibility
        topEventHolder.dateNumberEnd.visibility = visibility
        topEventHolder.dateMonthEnd.visibility = visibility

        if(!event.sottotitoloValue.isNullOrEmpty()) {
            topEventHolder.date.text = event.sottotitoloValue
        } else {
            // Cleared explicitly so a recycled cell does not show a previous event's subtitle.
            topEventHolder.date.text = ""
        }
    }

    override fun instantiateViewHolder(parent: ViewGroup, res: Int): ImageTextCellHolder {
        val rootView = inflater.inflate(res, parent, false)
        return HomeTopEventViewHolder(rootView)
    }
}
