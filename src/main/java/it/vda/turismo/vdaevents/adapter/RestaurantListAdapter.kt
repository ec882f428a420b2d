/*
 * Binds restaurant list rows with title, main image and location. On tablets, a border marks the
 * selected row. A status strip depends on the closure flag and opening state. A closed restaurant
 * shows a back-soon image chosen by the app language. A restaurant that is not open shows a
 * sentence built from up to two date ranges. Both strips are hidden at the start of every bind, so
 * a recycled row does not keep the previous item's strip.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.RequestBuilder
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.RestaurantHolder
import it.vda.turismo.vdaevents.model.Ristorazione
import java.text.SimpleDateFormat
import java.util.Locale

class RestaurantListAdapter(
    context: Context?,
    layout: Int,
    clazz: Class<*>?
) : CustomContentItemAdapter(context, layout, clazz) {

    /**
     * The resource is read on the first bind and reused for every later row; context must be
     * non-null by then.
     */
    private val isTabletLazy = lazy {
        return@lazy context!!.resources.getBoolean(R.bool.is_tablet)
    }

    private val cttOpenMonthDay = SimpleDateFormat("MMdd", Locale.getDefault())
    private val cttOpenDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    private fun loadImage(view: ImageView, mediaPart: MediaPart?) {
        val builder: RequestBuilder<Drawable> = RequestBuilder.create(context!!, view as MediaLoadable)
        builder.mediaPart(mediaPart)
        builder.request().prepare()
            .placeholder(R.drawable.placeholder_ristorazione)
            .into(view)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val item = getItem(position)
        val ristorazione = item as Ristorazione
        //DATAHOLDER
        val restaurantHolder = holder as RestaurantHolder
        //TEXT
        restaurantHolder.textView.text = ristorazione.titlePartTitle
        val mediaPart = ristorazione.firstMedia
        //IMAGE
        if (restaurantHolder.imageView is MediaLoadable && mediaPart != null) {
            // This follows the same rule as the category tiles: it loads only when the view is
            // MediaLoadable and a first media exists, otherwise it shows the placeholder.
            loadImage(restaurantHolder.imageView, mediaPart)
        } else {
            restaurantHolder.imageView?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.placeholder_ristorazione)
            )
        }
        //TABLET ---> SELECTED CELL
        if (isForTablet()) {
            // selectedPosition comes from the base adapter. On phones this block is skipped and
            // selectCell keeps its layout background.
            if (position == selectedPosition) {
                restaurantHolder.selectCell.background = context!!
                    .resources.getDrawable(R.drawable.shape_corner_upleft_border, null)
            } else {
                restaurantHolder.selectCell.background = context!!
                    .resources.getDrawable(R.drawable.shape_corner_upleft_no_border, null)
            }
        }
        //LOCALITA'
        restaurantHolder.location.text = ristorazione.nomeLocalita
        //OPEN FROM
        restaurantHolder.openFromView.visibility = View.GONE
        // This reset matters because each branch below only sets the strip it needs.
        restaurantHolder.backSoonView.visibility = View.GONE
        // chiuso is a string, and lowercasing lets "TRUE" or "True" match too. Null or any other
        // value goes to the opening-period branch.
        val chiusoFlag = ristorazione.chiuso?.lowercase(Locale.getDefault())
        if (chiusoFlag == "true") {
            //BACK SOON IMAGES
            restaurantHolder.backSoonView.visibility = View.VISIBLE
            //BACK SOON ITALIANO TORNO SUBITO
            var backSoonDrawable = when (val currentLang = context!!.resources.getString(R.string.orchard_language)) {
                "it-IT" -> R.drawable.ic_torno_subito
                "fr-FR" -> R.drawable.ic_a_bientot
                else -> R.drawable.ic_back_soon
            }
            // The language resource picks the image: "it-IT" and "fr-FR" get their own drawables,
            // and any other value uses ic_back_soon.
            restaurantHolder.backSoonImage.setImageDrawable(context!!.resources.getDrawable(backSoonDrawable, null))
        } else {
            val actuallyIsOpen = ristorazione.isOpen()
            // A null result from isOpen() counts as open, so no strip is shown.
            if (actuallyIsOpen == null || actuallyIsOpen) {
                //SE ACTUALLYISOPEN è true o non è settato significa che il ristorante è aperto normalmente
                restaurantHolder.openFromView.visibility = View.GONE
            } else {
                //RESTAURANT OPENED SOON
                var openFromDate = "${context!!.getString(R.string.txt_open)} "
                //PRIMO RANGE
                if (ristorazione.periodo_dal != null) {
                    //1 CASO : DAL
                    openFromDate = "$openFromDate${context!!.getString(R.string.txt_dal).lowercase(Locale.getDefault())} ${ristorazione.periodo_dal} "
                }
                // The sentence grows fragment by fragment, each ending in a space, and dates are
                // inserted as stored. With both dates it reads txt_open, txt_dal, periodo_dal,
                // txt_al, periodo_al; with only periodo_al it reads txt_open, txt_fino, txt_al,
                // periodo_al.
                if (ristorazione.periodo_al != null) {
                    //2 CASO : DAL + AL
                    if (ristorazione.periodo_dal != null) {
                        openFromDate = "$openFromDate${context!!.getString(R.string.txt_al).lowercase(Locale.getDefault())} ${ristorazione.periodo_al} "
                    }
                    //2 CASO : FINO AL
                    else {
                        // Without a start date, the end date is introduced by the txt_fino and
                        // txt_al words together.
                        openFromDate = "$openFromDate${context!!.getString(R.string.txt_fino).lowercase(Locale.getDefault())} ${context!!.getString(R.string.txt_al).lowercase(Locale.getDefault())} ${ristorazione.periodo_al} "
                    }
                }
                //SECONDO RANGE
                if (ristorazione.periodo_dal2 != null || ristorazione.periodo_al2 != null) {
                    // The second range is joined with txt_and, which is not lowercased, only when
                    // at least one of its dates is set. Its cases mirror the first range.
                    openFromDate = "$openFromDate${context!!.getString(R.string.txt_and)} "
                    if (ristorazione.periodo_dal2 != null) {
                        //3 CASO : DAL
                        openFromDate =
                            "$openFromDate${context!!.getString(R.string.txt_dal).lowercase(Locale.getDefault())} ${ristorazione.periodo_dal2} "
                    }
                    if (ristorazione.periodo_al2 != null) {
                        //4 CASO : DAL + AL
                        if (ristorazione.periodo_dal2 != null) {
                            openFromDate = "$openFromDate${context!!.getString(R.string.txt_al).lowercase(Locale.getDefault())} ${ristorazione.periodo_al2} "
                        }
                        //4 CASO : FINO AL
                        else {
                            openFromDate = "$openFromDate${context!!.getString(R.string.txt_fino).lowercase(Locale.getDefault())} ${context!!.getString(R.string.txt_al).lowercase(Locale.getDefault())} ${ristorazione.periodo_al2} "
                        }
                    }
                }
                // The strip appears only in this not-open branch, carrying the sentence with its
                // trailing space.
                restaurantHolder.openFromView.visibility = View.VISIBLE
                restaurantHolder.openFrom.text = openFromDate
            }
        }
    }

    override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageTextCellHolder {
        val view = inflater.inflate(viewType, viewGroup, false)
        // viewType is inflated directly as the row layout.
        return RestaurantHolder(view)
    }

    /**
     * This returns the cached resource value, so the tablet check costs one read per adapter.
     */
    private fun isForTablet(): Boolean = isTabletLazy.value
}
