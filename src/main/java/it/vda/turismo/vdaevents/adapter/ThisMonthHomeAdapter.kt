/*
 * Binds event cards for a home list. Each item, cast to Evento, fills a category label colored
 * from the event's color string, an HTML short description and a weekday-plus-date line.
 * cellHeight must be set before holders are created. instantiateViewHolder forces every inflated
 * view to that height, and onBindViewHolder picks the description's line limit from the same
 * value.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.ThisMonthHomeHolder
import it.vda.turismo.vdaevents.model.Evento
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ThisMonthHomeAdapter(context: Context?, layout: Int, clazz: Class<*>?)
    : ContentItemAdapter(context, layout, clazz) {

    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    private val dayTextFormat = SimpleDateFormat("EEEE", Locale.getDefault())

    /**
     * This is used as a layout height in pixels. If it is left at 0, cards get zero height and two
     * description lines.
     */
    var cellHeight = 0

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)

        val currentEvent = item as Evento

        val localHolder = holder as ThisMonthHomeHolder

        Log.d("recall", "onBindViewHolder: event height cell : $cellHeight")

        // A null or malformed color string becomes null here, and the label then uses main_color.
        val colorCategory = try {
            Color.parseColor(currentEvent.colorecategoria)
        } catch (e: Exception) {
            null
        }

        if (colorCategory != null) {
            localHolder.category.setBackgroundColor(colorCategory)
        } else {
            localHolder.category.setBackgroundColor(ContextCompat.getColor(context!!, R.color.main_color))
        }

        localHolder.category.text = currentEvent.categoria

        // Tags in the short description are rendered as styled text, not shown raw.
        localHolder.abstractText.text = Html.fromHtml(currentEvent.descrizionebreve)

        // For example, a height of 200 gives 3 lines, anything below 185 gives 2, and 220 or more
        // gives 4.
        if (cellHeight < 185) {
            localHolder.abstractText.maxLines = 2
        } else if (cellHeight < 220) {
            localHolder.abstractText.maxLines = 3
        } else {
            localHolder.abstractText.maxLines = 4
        }

        val date = currentEvent.data1inizio
        // The weekday name is capitalized and followed by a space, a line break and the long date.
        // For example, "monday" becomes "Monday" above the date.
        val dateText = "${dayTextFormat.format(date).capitalize()} \n${dateFormat.format(date)}"

        localHolder.date.text = dateText
    }

    override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageTextCellHolder {
        val v = inflater.inflate(viewType, viewGroup, false)

        Log.d("recall", "instantiateViewHolder: event height cell : $cellHeight")

        // Inflating with the parent but without attaching gives the view layout params, so they
        // can be resized here.
        val layoutParams = v.layoutParams
        layoutParams.height = cellHeight
        v.layoutParams = layoutParams

        return ThisMonthHomeHolder(v)
    }

}
