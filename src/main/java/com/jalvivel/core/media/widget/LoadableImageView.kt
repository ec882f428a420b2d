package com.jalvivel.core.media.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jalvivel.core.media.MediaLoadable

/**
 * An image view that media can be loaded into.
 */
open class LoadableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), MediaLoadable
