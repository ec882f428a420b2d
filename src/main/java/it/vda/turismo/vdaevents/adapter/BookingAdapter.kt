/*
 * Binds booking rows. Each row shows the opening date in the locale's long form, place and
 * municipality, the time, and seat counts summed from two nullable pairs of counters. A progress
 * bar shows how many seats are taken, and the cell background switches when no seats remain.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.view.ViewGroup
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.BookingHolder
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import java.text.DateFormat
import java.util.Locale

class BookingAdapter(context: Context, layoutResId: Int, klass: Class<*>) : CustomContentItemAdapter(context, layoutResId, klass) {

    /**
     * Both formats are created once per adapter using the default locale at construction, so a
     * later locale change is not picked up by existing adapters.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This cast holds because instantiateViewHolder always creates a BookingHolder.
        val bookingHolder = holder as BookingHolder
        val item = getItem(position)
        if (item is EventiPrenotazione) {
            bookingHolder.textView.text = dateFormat.format(item.getNv_data_apertura())
            // For example, luogo "Piazza" and comune " AOSTA " give "Piazza, aosta". If only one
            // is present it appears alone with no comma, and if both are null the text is empty.
            val strFrasionale: String = if (item.getNv_luogo() != null && item.getNv_comune() != null){
                "${item.getNv_luogo()}, ${item.getNv_comune()!!.lowercase(Locale.getDefault()).trim()}"
            } else {
                "${item.getNv_luogo() ?: ""}${item.getNv_comune()?.lowercase(Locale.getDefault())?.trim() ?: ""}"
            }
            bookingHolder.address.text = strFrasionale
            bookingHolder.hour.text = item.getNv_orario()

            // Null counters count as 0. For example, max 50 + 10 and remaining 20 + 5 give the
            // text "25/60" and a progress of 35 taken seats.
            var maxPosti = 0L
            if (item.getNv_numero_max_prenotazioni() != null) {
                maxPosti += item.getNv_numero_max_prenotazioni()!!.toLong()
            }
            if (item.getNv_numero_max_prenotazioni_rid() != null) {
                maxPosti += item.getNv_numero_max_prenotazioni_rid()!!.toLong()
            }

            var posTotRim = 0L
            if (item.getNv_posti_rimasti_int() != null) {
                posTotRim += item.getNv_posti_rimasti_int()!!.toLong()
            }
            if (item.getNv_posti_rimasti_rid() != null) {
                posTotRim += item.getNv_posti_rimasti_rid()!!.toLong()
            }

            bookingHolder.postiNumber.text = "$posTotRim/$maxPosti"
            bookingHolder.progressPosti.max = maxPosti.toInt()
            bookingHolder.progressPosti.progress = (maxPosti - posTotRim).toInt()

            // A row with no remaining seats in either pool gets the "end" shape; any other count
            // gets the normal shape.
            if (posTotRim == 0L) {
                bookingHolder.viewShape.background = context!!.resources.getDrawable(R.drawable.shape_cell_prenot_end,null)
            } else {
                bookingHolder.viewShape.background = context!!.resources.getDrawable(R.drawable.shape_cell_prenot,null)
            }
        }
    }

    override fun instantiateViewHolder(viewGroup: ViewGroup, layoutId: Int): ImageTextCellHolder {

        val holderView = inflater.inflate(layoutId, viewGroup, false)
        return BookingHolder(holderView)
    }
}
