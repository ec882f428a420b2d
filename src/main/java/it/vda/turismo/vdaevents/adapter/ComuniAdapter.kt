/*
 * Backs a spinner dropdown of Comune entries that can be narrowed by a typed query. The full list
 * stays in allComuni, while visibleComuni holds what the dropdown shows, and getItem and getCount
 * read only visibleComuni. The Filter builds the matches in performFiltering, then publishResults
 * swaps them in and calls notifyDataSetChanged.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import it.vda.turismo.vdaevents.model.Comune
import it.vda.turismo.vdaevents.utility.normalized
import java.util.Locale

class ComuniAdapter(
    context: Context,
    var allComuni : List<Comune>
) : ArrayAdapter<Comune>(context,
    android.R.layout.simple_spinner_dropdown_item,
    allComuni), Filterable {

    /**
     * Starts as the same list as allComuni, so every entry is shown before any filtering.
     */
    private var visibleComuni = allComuni

    override fun getItem(position: Int): Comune {
        return visibleComuni[position]
    }

    override fun getPosition(item: Comune?): Int {
        return super.getPosition(item)
    }

    override fun getCount(): Int {
        return visibleComuni.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence): FilterResults {
                return FilterResults().also {
                    val filterResults = mutableListOf<Comune>()
                    if (constraint.isNotEmpty()) {
                        // The query and each title get the same treatment: lowercase,
                        // normalized(), then spaces and hyphens removed. A hyphen typed in place
                        // of a space, or left out, therefore does not stop a substring match. An
                        // empty query leaves the result list empty, and titlePartTitle!! throws
                        // for a Comune with no title.
                        val constraintString = constraint.toString().lowercase(Locale.getDefault()).normalized().replace(" ", "").replace("-", "")
                        allComuni.forEach { comune ->
                            val normalizedEntry = comune.titlePartTitle!!.lowercase(Locale.getDefault()).normalized().replace(" ", "").replace("-", "")
                            if (normalizedEntry.contains(constraintString))
                                filterResults.add(comune)
                        }
                    }

                    it.values = filterResults
                    it.count = filterResults.size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null constraint restores the full list, and results with null values keep the
                // list that is already shown.
                this@ComuniAdapter.visibleComuni = if (constraint == null) {
                    this@ComuniAdapter.allComuni
                } else {
                    if (results?.values != null) {
                        results.values as List<Comune>
                    } else {
                        this@ComuniAdapter.visibleComuni
                    }
                }

                notifyDataSetChanged()
            }
        }
    }
}
