package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.EventViewHolder
import it.vda.turismo.vdaevents.adapter.holder.ShowMoreHolder
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The events of the near, this month and excursion lists (EventViewHolder cells): title, image,
 * the days of the event's current date slot and its town. While [showMoreEnabled] (the list asks
 * for the region's events only, "reg"), a last cell (ShowMoreHolder) asks the list for every
 * event: EventGridModelFragment.resetFilter.
 */
class EventsGridAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    CustomContentItemAdapter(context, layout, holderClass) {

    var showMoreEnabled = false

    private val isForTablet by lazy {
        context!!.resources.getBoolean(R.bool.is_tablet)
    }
    private val day = SimpleDateFormat("dd", Locale.getDefault())
    private val month = SimpleDateFormat("MMM", Locale.getDefault())

    private val eventCount: Int
        get() = super.getItemCount()

    override fun getItemCount(): Int = eventCount + if (showMoreEnabled) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position == eventCount) R.layout.cell_show_more else super.getItemViewType(position)

    override fun instantiateViewHolder(parent: ViewGroup, layout: Int): ImageTextCellHolder {
        val view = inflater.inflate(layout, parent, false)
        return if (layout == R.layout.cell_show_more) ShowMoreHolder(view) else EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        if (holder is ShowMoreHolder) {
            holder.itemView.setOnClickListener {
                FragmentManager.findFragment<EventGridModelFragment>(it).resetFilter()
            }
            return
        }
        super.onBindViewHolder(holder, position)
        val event = getItem(position) as Evento
        val eventHolder = holder as EventViewHolder

        // On tablets the selected cell (its detail is shown beside the list) is highlighted.
        if (isForTablet) {
            eventHolder.selectCell.background = context!!.resources.getDrawable(
                if (position == selectedPosition) R.drawable.shape_corner_upleft_border
                else R.drawable.shape_corner_upleft_no_border, null)
        }

        val activityPart = event.getActivityPart()
        val start = activityPart.dateTimeStart
        val end = activityPart.dateTimeEnd
        val startVisibility = if (start != null) View.VISIBLE else View.GONE
        eventHolder.dateNumber.visibility = startVisibility
        eventHolder.dateMonth.visibility = startVisibility
        start?.let {
            eventHolder.dateNumber.text = day.format(it)
            eventHolder.dateMonth.text = month.format(it)
        }
        // The end is shown when the slot has one that differs from the start.
        val showEnd = start != null && end != null && end != start
        val endVisibility = if (showEnd) View.VISIBLE else View.GONE
        if (showEnd) {
            eventHolder.dateNumberEnd.text = day.format(end!!)
            eventHolder.dateMonthEnd.text = month.format(end)
        }
        eventHolder.dateDivider.visibility = endVisibility
        eventHolder.dateNumberEnd.visibility = endVisibility
        eventHolder.dateMonthEnd.visibility = endVisibility

        eventHolder.date.text = event.localita ?: ""
    }
}
