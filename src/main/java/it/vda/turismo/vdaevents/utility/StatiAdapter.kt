package it.vda.turismo.vdaevents.utility

import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import it.vda.turismo.vdaevents.model.StatiPrenotazione

/**
 * The nations offered by the booking form's nation field; suggestions are the names starting
 * with the typed text (ArrayAdapter's filter over StatiPrenotazione.toString()).
 */
class StatiAdapter(activity: FragmentActivity, stati: List<StatiPrenotazione>) :
    ArrayAdapter<StatiPrenotazione>(activity, android.R.layout.simple_dropdown_item_1line, stati)
