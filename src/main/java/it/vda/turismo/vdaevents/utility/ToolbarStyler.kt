package it.vda.turismo.vdaevents.utility

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * Styles the screens' toolbars (on tablets: the header image behind the toolbar).
 */
object ToolbarStyler {

    fun setHeaderBackground(activity: Activity, toolbar: Toolbar?, @DrawableRes background: Int) {
        toolbar?.background = ContextCompat.getDrawable(activity, background)
    }

    /** Adds [tabView] at the end of the toolbar. */
    fun attachTabView(toolbar: Toolbar?, tabView: View) {
        toolbar?.addView(
            tabView,
            Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        )
    }
}
