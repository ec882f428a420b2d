package com.jalvivel.core.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.jalvivel.core.R
import com.jalvivel.core.component.base.ComponentInjector
import com.jalvivel.core.login.LoginFragment

/**
 * A screen in the app's frame: a toolbar ([mToolbar]), a coordinator for snackbars
 * ([mCoordinator]), the screen's own main view and, when asked, the navigation drawer. Its
 * [com.jalvivel.core.component.annotation.Inject] fields are filled from the intent before
 * [onCreate] with the layout runs.
 */
open class LoginAndPrivacyActivity : ThemableNavigationActivity() {

    protected lateinit var mToolbar: Toolbar

    protected lateinit var mCoordinator: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentInjector.inject(this, this, intent.extras)
        onCreate(savedInstanceState, mainLayout())
    }

    /** The main view [onCreate] inflates; 0: the screen inflates its own with [inflateMainView]. */
    @LayoutRes
    protected open fun mainLayout(): Int = 0

    /** Sets up the frame, and inflates [layout] (unless 0) as the main view, without the drawer. */
    open fun onCreate(savedInstanceState: Bundle?, @LayoutRes layout: Int) {
        setContentView(R.layout.navigation_frame)
        mToolbar = findViewById<Toolbar>(R.id.toolbar)!!
        mCoordinator = findViewById<View>(R.id.coordinator)!!
        findViewById<DrawerLayout>(R.id.drawer_layout)!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setupToolbar(mToolbar)
        if (layout != 0) inflateMainView(layout, false)
    }

    /** Inflates [layout] into the frame's main view; [hasDrawer] opens the navigation drawer. */
    fun inflateMainView(@LayoutRes layout: Int, hasDrawer: Boolean) {
        layoutInflater.inflate(layout, findViewById<ViewGroup>(R.id.main_content), true)
        if (hasDrawer) setupDrawer(findViewById<DrawerLayout>(R.id.drawer_layout)!!, findViewById<NavigationView>(R.id.navigation_view)!!)
    }

    /** Shows or hides the main view (e.g. while the user signs in). */
    open fun changeContentVisibility(visible: Boolean) {
        findViewById<View>(R.id.main_content)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the sign-in dialog; from then on, policies a signing-in user has to accept are shown
     * over this screen until accepted or refused.
     */
    open fun showLoginFragment() {
        LoginFragment.show(this)
    }
}
