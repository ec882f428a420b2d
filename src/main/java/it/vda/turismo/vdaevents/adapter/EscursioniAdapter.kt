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
import it.vda.turismo.vdaevents.adapter.holder.EscursioniHolder
import it.vda.turismo.vdaevents.model.TermPart

class EscursioniAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    ContentItemAdapter(context, layout, holderClass) {

    // loads the term's icon into the view, with a grey placeholder
    private fun setImage(imageView: ImageView, part: TermPart) {
        // The view must implement MediaLoadable or this cast throws.
        val loader: e_2<Drawable> = e_2.f.e(e()!!, imageView as MediaLoadable)
        // Only mediaUrl carries data. The other MediaPart fields are left null or empty.
        loader.e(object : MediaPart {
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
        loader.c().e()
            .e(R.drawable.placeholder_grey)
            .b(imageView)
    }

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val part = getItem(position) as TermPart
        val escursioniHolder = holder as EscursioniHolder
        escursioniHolder.d().text = part.name
        // Both views get the same term icon.
        setImage(escursioniHolder.c()!!, part)
        setImage(escursioniHolder.imageLarge, part)

        // Any parse failure, including a missing value, falls back to color_dark_red.
        val color :Int = try {
            Color.parseColor(part.coloreValue)
        } catch (exception : Exception) {
            ContextCompat.getColor(e()!!, R.color.color_dark_red)
        }

        // Background and tints are reset on every bind, so a recycled holder always shows this
        // term's color on the category strip and the icon.
        escursioniHolder.viewCategory.background = ContextCompat.getDrawable(e()!!, R.drawable.shape_corner_upleft_btn)
        escursioniHolder.viewCategory.background.setTint(color)
        escursioniHolder.c().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    override fun k(parent: ViewGroup, res: Int): ImageTextCellHolder {
        val rootView = h().inflate(res, parent, false)
        val holder = EscursioniHolder(rootView)
        return holder
    }
}
