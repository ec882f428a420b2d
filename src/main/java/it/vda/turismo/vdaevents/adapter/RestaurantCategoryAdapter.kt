package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.e_2
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.RestaurantCategoryHolder
import it.vda.turismo.vdaevents.model.BottoneRistorazione

class RestaurantCategoryAdapter : ContentItemAdapter {

    constructor(context: Context?, layout: Int, clazz: Class<*>?) : super(
        context,
        layout,
        clazz
    )

    private fun loadImage(view: ImageView, mediaPart: MediaPart?) {
        val builder: e_2<Drawable> = e_2.e(context!!, view as MediaLoadable)
        builder.e(mediaPart)
        builder.c().e()
            .e(R.drawable.placeholder_ristorazione)
            .b(view)
    }

    private fun setImageFromUrl(view: ImageView, imageUrl: String) {
        val builder: e_2<Drawable> = e_2.e(context!!, view as MediaLoadable)

        // Wraps a bare URL as a MediaPart: only the URL is real, the title is empty and every
        // other field is null.
        builder.e(object : MediaPart {
            override fun getMediaUrl(): String {
                return imageUrl
            }

            override fun getTitle(): String {
                return ""
            }

            override fun getFolderPath(): String? {
                return null
            }

            override fun getFileName(): String? {
                return null
            }

            override fun getLogicalType(): String? {
                return null
            }

            override fun getMimeType(): String? {
                return null
            }
        })
        builder.c().e()
            .e(R.drawable.placeholder_ristorazione)
            .b(view)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val item = getItem(position)
        // Every item in this adapter must be a BottoneRistorazione; any other type throws here.
        val ristorazione = item as BottoneRistorazione
        val restaurantHolder = holder as RestaurantCategoryHolder
        restaurantHolder.d().text = ristorazione.titlePartTitle
        val mediaPart = ristorazione.firstMedia
        // The placeholder is set explicitly so a recycled holder never keeps the previous row's
        // image.
        if (restaurantHolder.c() is MediaLoadable && mediaPart != null) {
            loadImage(restaurantHolder.c() as ImageView, mediaPart)
        } else {
            restaurantHolder.c()?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.placeholder_ristorazione)
            )
        }

        // Null or malformed colour values fall back to gray_restaurant, e.g. "#FF0000" parses,
        // "rosso" does not.
        val color = try {
            Color.parseColor(ristorazione.coloreValue)
        } catch (e: Exception) {
            ContextCompat.getColor(context!!, R.color.gray_restaurant)
        }
        // Both backgrounds get the same tint; SRC_ATOP keeps each drawable's shape and recolours
        // only its pixels.
        restaurantHolder.circleLayout.background.setColorFilter(
            color, PorterDuff.Mode.SRC_ATOP
        )
        restaurantHolder.categoryView.background.setColorFilter(
            color, PorterDuff.Mode.SRC_ATOP
        )
        val iconaFirstMediaUrl = ristorazione.iconaFirstMediaUrl
        // Without an icon URL the default ic_ristorazione is set, again so recycled rows are
        // reset.
        if (iconaFirstMediaUrl != null) {
            setImageFromUrl(restaurantHolder.restaurantIcon, iconaFirstMediaUrl)
        } else {
            restaurantHolder.restaurantIcon
                .setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_ristorazione, null))
        }
    }

    override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageTextCellHolder {
        val v = inflater.inflate(viewType, viewGroup, false)
        return RestaurantCategoryHolder(v)
    }

}
