/*
 * Binds TermPart items to EscursioniHolder cells: it sets the name text, loads the term's icon
 * into two image views, and applies a colour taken from the term to the category badge and the
 * small icon. setImage wraps iconFirstMediaUrl in a MediaPart whose other fields are empty and
 * passes it to the library loader with a grey placeholder.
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
import it.vda.turismo.vdaevents.adapter.holder.EscursioniHolder
import it.vda.turismo.vdaevents.model.TermPart

class EscursioniAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    ContentItemAdapter(context, layout, holderClass) {

    // loads the term's icon into the view, with a grey placeholder
    private fun setImage(imageView: ImageView, part: TermPart) {
        // The ImageView must implement MediaLoadable, or this cast throws.
        val loader: RequestBuilder<Drawable> = RequestBuilder.create(context!!, imageView as MediaLoadable)
        loader.mediaPart(object : MediaPart {
            override val mediaUrl: String?
                get() = part.iconFirstMediaUrl
            override val fileName: String?
                get() = null
            override val folderPath: String?
                get() = null
            override val logicalType: String?
                get() = null
            override val mimeType: String?
                get() = null
            override val title: String
                get() = ""

        })
        loader.request().prepare()
            .placeholder(R.drawable.placeholder_grey)
            .into(imageView)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val part = getItem(position) as TermPart
        val escursioniHolder = holder as EscursioniHolder
        escursioniHolder.textView.text = part.name
        setImage(escursioniHolder.imageView!!, part)
        setImage(escursioniHolder.imageLarge, part)

        // Any parse failure falls back to the app's dark red. For example "#FF0000" parses to red,
        // while "not-a-color" throws and gets the fallback.
        val color :Int = try {
            Color.parseColor(part.coloreValue)
        } catch (exception : Exception) {
            ContextCompat.getColor(context!!, R.color.color_dark_red)
        }

        // mutate() gives this view its own drawable state, so the setTint below does not recolour
        // other views built from the same resource.
        escursioniHolder.viewCategory.background = ContextCompat.getDrawable(context!!, R.drawable.shape_corner_upleft_btn)?.mutate()
        escursioniHolder.viewCategory.background.setTint(color)
        // SRC_ATOP tints only the small icon's opaque pixels with the colour; imageLarge is left
        // untinted.
        escursioniHolder.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    override fun instantiateViewHolder(parent: ViewGroup, res: Int): ImageTextCellHolder {
        val rootView = inflater.inflate(res, parent, false)
        return EscursioniHolder(rootView)
    }
}
