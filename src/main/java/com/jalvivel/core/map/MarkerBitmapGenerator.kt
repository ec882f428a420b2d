package com.jalvivel.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Draws a map marker: a pin of one colour, a round head over a point at the bottom centre, with
 * the inner drawable in the head.
 */
class MarkerBitmapGenerator(
    private val context: Context,
    @ColorInt private val color: Int,
    private val innerDrawable: Drawable?
) {

    fun makeBitmap(): Bitmap {
        val density = context.resources.displayMetrics.density
        val width = Math.round(WIDTH_DP * density).coerceAtLeast(1)
        val height = Math.round(HEIGHT_DP * density).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }
        val radius = width / 2f
        // The point: from the sides of the head down to the bottom centre.
        val point = Path().apply {
            moveTo(0f, radius)
            lineTo(width.toFloat(), radius)
            lineTo(radius, height.toFloat())
            close()
        }
        canvas.drawPath(point, paint)
        canvas.drawCircle(radius, radius, radius, paint)
        innerDrawable?.let {
            // The drawable fills the middle half of the head.
            val inset = Math.round(radius / 2)
            it.setBounds(inset, inset, width - inset, width - inset)
            it.draw(canvas)
        }
        return bitmap
    }

    private companion object {
        const val WIDTH_DP = 32f
        const val HEIGHT_DP = 44f
    }
}
