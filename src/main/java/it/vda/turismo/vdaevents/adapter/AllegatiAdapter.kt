package it.vda.turismo.vdaevents.adapter

import android.content.Context
import com.jalvivel.core.widget.ContentItemAdapter

/**
 * The attachments of an event (Allegatodoc), one name a row; the detail opens the tapped one.
 */
class AllegatiAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    ContentItemAdapter(context, layout, holderClass)
