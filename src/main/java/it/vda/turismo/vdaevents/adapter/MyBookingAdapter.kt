/*
 * Binds booking rows. After the base binding, each item that is a PrenotazionePrenotazione fills
 * the row's date, title and time, and any other item keeps only what the base binding set.
 * instantiateViewHolder creates every holder as a MyBookingHolder and routes its edit and delete
 * views to the context as click listener. onBindViewHolder's unchecked cast to MyBookingHolder
 * depends on that.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.view.ViewGroup
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.widget.ImageTextCellHolder
import com.jalvivel.core.widget.BaseItemAdapter
import it.vda.turismo.vdaevents.adapter.holder.MyBookingHolder
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import java.text.DateFormat
import java.util.Locale

class MyBookingAdapter(context: Context?, layout: Int, clazz: Class<*>?) : CustomContentItemAdapter(context, layout, clazz) {

    /**
     * Long date style in the device locale, so the date text follows the user's language settings.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        // The base binding runs first, so the three fields set below are written last.
        super.onBindViewHolder(holder, position)

        val localHolder = holder as MyBookingHolder

        val item = getItem(position)

        if (item is PrenotazionePrenotazione) {
            localHolder.dataText.text = dateFormat.format(item.nv_eve_data_apertura)
            localHolder.textView.text = item.nv_eve_titolo
            localHolder.hour.text = item.nv_eve_orario
        }
    }

    override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageTextCellHolder {
        // viewType is inflated directly as a layout resource, so the adapter's view types must be
        // layout ids.
        val v = inflater.inflate(viewType, viewGroup, false)

        val holder = MyBookingHolder(v)
        // The context must implement ClickListener<ContentItem>; a null or non-implementing
        // context makes these casts throw on the first holder created.
        registerClick(context as BaseItemAdapter.ClickListener<ContentItem>, holder.editView, holder)
        // Both registrations use the same listener and holder and differ only in the view passed.
        registerClick(context as BaseItemAdapter.ClickListener<ContentItem>, holder.deleteView, holder)
        return holder
    }

}
