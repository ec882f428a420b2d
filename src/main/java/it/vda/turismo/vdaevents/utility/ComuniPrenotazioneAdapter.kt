package it.vda.turismo.vdaevents.utility

import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.fragment.app.FragmentActivity
import it.vda.turismo.vdaevents.model.ComuniPrenotazione
import java.util.Locale

/**
 * The Italian towns offered by the booking form's town field. The list is replaced by [setItems]
 * each time the server answers for the first letters typed; the suggestions are its towns whose
 * name starts with the typed text.
 */
class ComuniPrenotazioneAdapter(activity: FragmentActivity) :
    ArrayAdapter<ComuniPrenotazione>(activity, android.R.layout.simple_dropdown_item_1line) {

    private var allComuni: List<ComuniPrenotazione> = emptyList()
    private var visibleComuni: List<ComuniPrenotazione> = emptyList()

    fun setItems(items: List<ComuniPrenotazione>) {
        allComuni = items
        visibleComuni = items
    }

    override fun getCount(): Int = visibleComuni.size

    override fun getItem(position: Int): ComuniPrenotazione = visibleComuni[position]

    override fun getFilter(): Filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val prefix = constraint?.toString()?.lowercase(Locale.getDefault())
            val found = allComuni.filter { prefix == null || it.nv_comune_nome?.lowercase(Locale.getDefault())?.startsWith(prefix) == true }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            visibleComuni = results?.values as? List<ComuniPrenotazione> ?: allComuni
            notifyDataSetChanged()
        }
    }
}
