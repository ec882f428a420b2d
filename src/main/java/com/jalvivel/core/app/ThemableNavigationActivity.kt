package com.jalvivel.core.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.jalvivel.core.R
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.drawer.NavigationItemIntentSelectionListener

/**
 * An activity themed, titled and given its "up" target by the [ThemableComponentModule] of its
 * intent, with a toolbar and, when asked, the app's navigation drawer.
 *
 * The drawer's items become intents through a [NavigationItemIntentSelectionListener]: the
 * activity itself when it is one, else the app's `<package>.NavigationDataSource`, created with
 * the activity as its context.
 */
open class ThemableNavigationActivity : AppCompatActivity() {

    var themableComponentModule: ThemableComponentModule? = null
        private set

    private var drawerToggle: ActionBarDrawerToggle? = null

    private var toolbar: Toolbar? = null

    private val navigationListener: NavigationItemIntentSelectionListener? by lazy {
        this as? NavigationItemIntentSelectionListener ?: try {
            Class.forName("$packageName.$NAVIGATION_DATA_SOURCE").getConstructor(Context::class.java)
                .newInstance(this) as NavigationItemIntentSelectionListener
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val module = ThemableComponentModule().apply { readContent(this@ThemableNavigationActivity, intent.extras ?: Bundle()) }
        themableComponentModule = module
        if (module.theme() != 0) setTheme(module.theme())
        super.onCreate(savedInstanceState)
    }

    /** Makes [toolbar] the action bar, with the module's title and the home button. */
    protected fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)
        themableComponentModule?.title()?.let { title = it }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Opens [drawerLayout]'s [navigationView] from the toolbar's navigation button, unless the
     * screen has an up intent; a chosen item starts the intent the navigation listener makes for it.
     */
    protected fun setupDrawer(drawerLayout: DrawerLayout, navigationView: NavigationView) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        navigationView.setNavigationItemSelectedListener { item ->
            drawerLayout.closeDrawer(GravityCompat.START)
            navigationListener?.createIntentForNavigationItemSelected(item)?.let { startActivity(it) }
            true
        }
        if (themableComponentModule?.currentUpIntent() == null) {
            drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
                .also { drawerLayout.addDrawerListener(it) }
            // As the action bar's home button: a screen that turns it off (the tablet home) shows no toggle.
            drawerToggle?.isDrawerIndicatorEnabled = (supportActionBar?.displayOptions ?: 0) and ActionBar.DISPLAY_HOME_AS_UP != 0
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle?.onOptionsItemSelected(item) == true) return true
        if (item.itemId == android.R.id.home) return onUpNavigationButtonSelected()
        return super.onOptionsItemSelected(item)
    }

    /** Goes back to the module's up intent (the screen that opened this one), else closes. */
    open fun onUpNavigationButtonSelected(): Boolean {
        val upIntent = themableComponentModule?.currentUpIntent()
        if (upIntent != null) NavUtils.navigateUpTo(this, upIntent) else finish()
        return true
    }

    private companion object {
        const val NAVIGATION_DATA_SOURCE = "NavigationDataSource"
    }
}
