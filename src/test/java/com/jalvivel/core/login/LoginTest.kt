/*
 * Drives sign-in, sign-out and policy acceptance through LoginAndPrivacyActivity against the
 * StandIn rule's server, and checks LoginManager's state and the drawer's menu items. signIn opens
 * the login fragment, fills in the fields and clicks the button. The tests then wait for
 * LoginManager.instance.loggedIn or a view to change. The shared LoginManager.instance is signed
 * out after each test. userInfo loads the user-info alias with and without the login requirement,
 * to show whether the session goes with the request.
 */
package com.jalvivel.core.login

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.material.navigation.NavigationView
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.app.LoginAndPrivacyActivity
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.data.DataConnectionModel
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Built when the test instance is created, so each test has its own activity.
     */
    private val activity = Robolectric.buildActivity(LoginAndPrivacyActivity::class.java).setup().get()
    private val drawer get() = activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu
    /**
     * The !! fails the test if loggedIn holds no value.
     */
    private val loggedIn get() = LoginManager.instance.loggedIn.value!!

    @After
    fun signOut() {
        // Runs after each test, so a session from one test does not carry into the next through
        // the shared instance.
        LoginManager.instance.logout()
    }

    /** Signs in from the drawer's login item (showLoginFragment) with [email] and [password]. */
    private fun signIn(email: String, password: String): View {
        activity.showLoginFragment()
        // The fragment's view exists only after the transaction has run, so the test waits for it
        // before reading the fields.
        StandIn.await { activity.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)?.view != null }
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!.requireView()
        login.findViewById<EditText>(R.id.loginEmail)!!.setText(email)
        login.findViewById<EditText>(R.id.loginPassword)!!.setText(password)
        login.findViewById<View>(R.id.loginButton)!!.performClick()
        return login
    }

    /** Whether the screen shows a text view with [text]. */
    private fun shows(text: String, view: View = activity.window.decorView): Boolean =
        view is TextView && view.text.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { shows(text, view.getChildAt(it)) }

    private fun privacyFragment() = activity.supportFragmentManager.findFragmentByTag(LoginFragment.PRIVACY_TAG)

    /** The user of a request to the user-info alias, sent with the session or without it. */
    private fun userInfo(loginRequired: Boolean): Any? {
        val request = PushRecipient().apply { displayPath(app.getString(R.string.orchard_user_info_display_path)) }
        // A new ViewModelStore on each call, so each userInfo load uses a model of its own.
        val model = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())
            .get(CacheManager.getInstance().getModelKey(request), request.connectionClass())
        model.load(request, RequestOptions().apply { isLoginRequired = loginRequired }, LoadOptions())
        // Waits for either outcome. If both are set, the result is returned rather than the error.
        StandIn.await { model.result().value != null || model.error().value != null }
        // single() requires the result to hold exactly one user item.
        return model.result().value?.items?.single() ?: model.error().value
    }

    @Test
    fun signInWithAKnownAccountShowsTheLogoutItem() {
        assertTrue(drawer.findItem(R.id.login_menu_item).isVisible)

        signIn("tester@example.org", "tester-pw")

        // loggedIn turns true asynchronously, so the drawer is checked only after the wait.
        assertTrue(StandIn.await { loggedIn })
        assertTrue(drawer.findItem(R.id.logout_menu_item).isVisible)
        assertFalse(drawer.findItem(R.id.login_menu_item).isVisible)
        assertEquals("tester@example.org", (LoginManager.instance.loggedUser.value as User).userPartEmail)
        // A known account with no pending policy does not open the privacy fragment.
        assertNull(privacyFragment())
    }

    @Test
    fun aWrongPasswordLeavesTheUserSignedOutWithTheError() {
        val login = signIn("tester@example.org", "wrong")

        val error = login.findViewById<TextView>(R.id.loginErrorText)!!
        assertTrue(StandIn.await { error.visibility == View.VISIBLE })
        // The shown text is the app's credentials error, and the user stays signed out with the
        // login item visible.
        assertEquals(app.getString(R.string.login_error_credentials), error.text.toString())
        assertFalse(loggedIn)
        assertTrue(drawer.findItem(R.id.login_menu_item).isVisible)
    }

    @Test
    fun pendingPoliciesBlockTheSignInUntilTheRequiredOnesAreAccepted() {
        signIn("nuovo@example.org", "nuovo-pw")
        assertTrue(StandIn.await { privacyFragment()?.view != null })
        val policies = privacyFragment()!!.requireView()
        // Each of the first two rows of privacyContainer holds an accept switch; only the first is
        // checked later.
        val switches = listOf(0, 1).map {
            policies.findViewById<ViewGroup>(R.id.privacyContainer)!!.getChildAt(it).findViewById<SwitchCompat>(R.id.privacyAcceptSwitch)!!
        }

        policies.findViewById<View>(R.id.saveButton)!!.performClick()
        // Saving with no switch checked shows the required-privacies error, sends no POST to
        // /api/policies and leaves the user signed out.
        assertTrue(StandIn.await { shows(app.getString(R.string.error_accept_all_required_privacies)) })
        assertFalse(standIn.server.requests().any { it.startsWith("POST /api/policies") })
        assertFalse(loggedIn)

        // Checking only the first switch is enough for the sign-in to finish, so this account's
        // other policy is not a required one.
        switches[0].isChecked = true
        policies.findViewById<View>(R.id.saveButton)!!.performClick()

        assertTrue(StandIn.await { loggedIn })
        assertNull(privacyFragment())
        assertTrue(drawer.findItem(R.id.logout_menu_item).isVisible)
    }

    @Test
    fun logoutFromTheDrawerSignsOut() {
        signIn("tester@example.org", "tester-pw")
        assertTrue(StandIn.await { loggedIn })

        // logout clears loggedIn and loggedUser at once, with no wait; afterwards a request that
        // needs the user gets an AuthError.
        LoginManager.instance.logout()

        assertFalse(loggedIn)
        assertNull(LoginManager.instance.loggedUser.value)
        assertTrue(drawer.findItem(R.id.login_menu_item).isVisible)
        assertTrue(StandIn.await { userInfo(true) is AuthError })
    }

    @Test
    fun aRequestThatNeedsTheUserCarriesTheSession() {
        signIn("tester@example.org", "tester-pw")
        assertTrue(StandIn.await { loggedIn })

        assertEquals("tester@example.org", (userInfo(true) as User).userPartEmail)
        // The same alias asked without isLoginRequired answers NOT_AUTHORIZED, so the session goes
        // with the request only when the request asks for it.
        assertEquals(AuthError.NOT_AUTHORIZED, (userInfo(false) as AuthError).code)
    }
}
