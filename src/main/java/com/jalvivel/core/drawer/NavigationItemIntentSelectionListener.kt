package com.jalvivel.core.drawer

import android.content.Intent
import android.view.MenuItem

/**
 * Turns a drawer item into the intent of the screen it opens; null when the item opens nothing
 * (it may act by itself instead, e.g. sign out).
 */
interface NavigationItemIntentSelectionListener {
    fun createIntentForNavigationItemSelected(item: MenuItem): Intent?
}
