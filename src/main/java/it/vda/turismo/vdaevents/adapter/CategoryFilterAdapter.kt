/*
 * Highlights category cells whose TermPart is marked as selected in the hosting activity's
 * selectedManager. The context must be a CustomEventActivity and every item a TermPart, otherwise
 * the casts throw ClassCastException. Selection is read only at bind time, so a change shows only
 * after the cell is bound again.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.CustomEventActivity
import it.vda.turismo.vdaevents.adapter.holder.CategoryFilterHolder
import it.vda.turismo.vdaevents.model.TermPart

class CategoryFilterAdapter(context: Context?, layoutResId: Int, klass: Class<*>) : ContentItemAdapter(context, layoutResId, klass) {
    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder = holder as CategoryFilterHolder
        val item = getItem(position)

        if (((context as CustomEventActivity).selectedManager.isSelected(item as TermPart))) {
            holder.rootCell.background = ContextCompat.getDrawable(context!!, R.drawable.shape_cell_category_selected)
        } else {
            holder.rootCell.background = ContextCompat.getDrawable(context!!, R.drawable.shape_cell_category)
        }
    }
}
