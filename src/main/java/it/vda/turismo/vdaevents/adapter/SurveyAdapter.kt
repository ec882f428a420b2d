package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.view.ViewGroup
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.SurveyHolder

/**
 * The questionnaires of the survey list (cell_survey, [SurveyHolder]): each one's title and, on
 * tablets, the one shown beside the list with the bordered background.
 */
class SurveyAdapter(context: Context?, layout: Int, holderClass: Class<*>?) : CustomContentItemAdapter(context, layout, holderClass) {

    private val isForTablet by lazy { context!!.resources.getBoolean(R.bool.is_tablet) }

    override fun instantiateViewHolder(parent: ViewGroup, layout: Int): ImageTextCellHolder =
        SurveyHolder(inflater.inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isForTablet) {
            (holder as SurveyHolder).selectCell.setBackgroundResource(
                if (position == selectedPosition) R.drawable.shape_corner_upleft_border else R.drawable.shape_corner_upleft_no_border
            )
        }
    }
}
