/*
 * Builds Material snackbars on a view from either a string resource or plain text, with the given
 * duration. Callers still have to call show().
 */
package com.jalvivel.core.widget

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object SnackbarUtil {

    @JvmStatic
    fun make(view: View, @StringRes text: Int, duration: Int): Snackbar = Snackbar.make(view, text, duration)

    @JvmStatic
    fun createSnackbar(view: View, text: String, duration: Int): Snackbar = Snackbar.make(view, text, duration)
}
