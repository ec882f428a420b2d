/*
 * Binds TermPart items to plain image-and-text cells: the term's name goes into the text view, and
 * its iconFirstMediaUrl is loaded into the image view with a grey placeholder.
 */
package it.vda.turismo.vdaevents.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.RequestBuilder
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.TermPart

class LaboratoryAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    ContentItemAdapter(context, layout, holderClass) {

    /**
     * super.onBindViewHolder is not called, so the cell's text and image come only from this
     * method.
     */
    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        val part = getItem(position) as TermPart
        holder.textView.text = part.name
        // holder.imageView must implement MediaLoadable, or the cast throws.
        val loader: RequestBuilder<Drawable> = RequestBuilder.create(context!!, holder.imageView as MediaLoadable)
        // The icon URL is the only value taken from the term; the other fields are null, and the
        // title is an empty string.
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
            .into(holder.imageView)
    }
}
