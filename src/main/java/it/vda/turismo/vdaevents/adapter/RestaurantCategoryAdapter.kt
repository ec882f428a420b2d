/*
 * Binds restaurant category tiles. Each item, cast to BottoneRistorazione, gives its title to the
 * text view, its first media to the main image, its color to two background shapes and its icon
 * URL to the icon view. Both image paths use the same request builder and placeholder.
 * setImageFromUrl wraps a bare URL in a MediaPart so it can go through that builder. A missing or
 * unparseable value falls back to a bundled placeholder, a gray color or a default icon.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.RequestBuilder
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
        // The unchecked MediaLoadable cast is why onBindViewHolder tests the image view's type
        // before calling this.
        val builder: RequestBuilder<Drawable> = RequestBuilder.create(context!!, view as MediaLoadable)
        builder.mediaPart(mediaPart)
        builder.request().prepare()
            .placeholder(R.drawable.placeholder_ristorazione)
            .into(view)
    }

    private fun setImageFromUrl(view: ImageView, imageUrl: String) {
        val builder: RequestBuilder<Drawable> = RequestBuilder.create(context!!, view as MediaLoadable)

        // Only mediaUrl carries data; every other field is blank or null, so the loader has just
        // the URL to go on.
        builder.mediaPart(object : MediaPart {
            override val mediaUrl: String get() {
                return imageUrl
            }

            override val title: String get() {
                return ""
            }

            override val folderPath: String? get() {
                return null
            }

            override val fileName: String? get() {
                return null
            }

            override val logicalType: String? get() {
                return null
            }

            override val mimeType: String? get() {
                return null
            }
        })
        builder.request().prepare()
            .placeholder(R.drawable.placeholder_ristorazione)
            .into(view)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val item = getItem(position)
        val ristorazione = item as BottoneRistorazione
        val restaurantHolder = holder as RestaurantCategoryHolder
        restaurantHolder.textView.text = ristorazione.titlePartTitle
        val mediaPart = ristorazione.firstMedia
        // The placeholder is used when the view cannot load media or the item has no first media;
        // the safe call skips views with no image view at all.
        if (restaurantHolder.imageView is MediaLoadable && mediaPart != null) {
            loadImage(restaurantHolder.imageView as ImageView, mediaPart)
        } else {
            restaurantHolder.imageView?.setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.placeholder_ristorazione)
            )
        }

        // parseColor throws on null or malformed input, so every failure becomes the gray color.
        // For example, "#FF0000" parses to red, while a string without '#' falls back to gray.
        val color = try {
            Color.parseColor(ristorazione.coloreValue)
        } catch (e: Exception) {
            ContextCompat.getColor(context!!, R.color.gray_restaurant)
        }
        // SRC_ATOP keeps the shape's own alpha and replaces its colors, so the shape keeps its
        // outline but takes the category color.
        restaurantHolder.circleLayout.background.setColorFilter(
            color, PorterDuff.Mode.SRC_ATOP
        )
        restaurantHolder.categoryView.background.setColorFilter(
            color, PorterDuff.Mode.SRC_ATOP
        )
        val iconaFirstMediaUrl = ristorazione.iconaFirstMediaUrl
        if (iconaFirstMediaUrl != null) {
            // restaurantIcon must implement MediaLoadable, because setImageFromUrl casts it
            // without a check.
            setImageFromUrl(restaurantHolder.restaurantIcon, iconaFirstMediaUrl)
        } else {
            restaurantHolder.restaurantIcon
                .setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_ristorazione, null))
        }
    }

    /**
     * viewType is inflated directly as the row layout.
     */
    override fun instantiateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageTextCellHolder {
        val v = inflater.inflate(viewType, viewGroup, false)
        return RestaurantCategoryHolder(v)
    }

}
