/*
 * Builds the e-mail and password form once, at construction, inflating it without a parent so the
 * login fragment can add it to its own container. A click goes to the fragment's onLoginRequested,
 * which calls sendTokenToOrchard here. The button stays disabled while that request runs and is
 * enabled again in the callback, whatever the outcome.
 */
package com.jalvivel.core.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jalvivel.core.AuthError
import com.jalvivel.core.PrivacyViewModel
import com.jalvivel.core.R

/**
 * Sign-in with an Orchard account: e-mail and password. The button asks the login fragment,
 * which has them sent; policies still to accept go to the activity's [PrivacyViewModel].
 */
class OrchardLoginViewManager(activity: Activity, loginFragment: LoginFragmentCallback) : LoginViewManager(activity, loginFragment) {

    private val view: View = activity.layoutInflater.inflate(R.layout.login_orchard, null, false)
    private val email: EditText = view.findViewById<EditText>(R.id.loginEmail)!!
    private val password: EditText = view.findViewById<EditText>(R.id.loginPassword)!!
    private val error: TextView = view.findViewById<TextView>(R.id.loginErrorText)!!
    private val button: View = view.findViewById<View>(R.id.loginButton)!!

    init {
        button.setOnClickListener { loginFragment.onLoginRequested(this) }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    override fun getLoginView(): View = view

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    override fun logout() {
        LoginManager.instance.logout()
    }

    /** Sends the e-mail and password; false when one is missing. */
    override fun sendTokenToOrchard(): Boolean {
        // Only the e-mail is trimmed; the password is sent exactly as typed, spaces included.
        val mail = email.text.toString().trim()
        val secret = password.text.toString()
        if (mail.isEmpty() || secret.isEmpty()) {
            showError(getString(R.string.login_error_empty))
            return false
        }
        error.visibility = View.GONE
        setButtonEnabled(false)
        LoginManager.instance.login(activity, mail, secret) { pending, failure ->
            setButtonEnabled(true)
            when {
                // NOT_AUTHORIZED shows the wrong-credentials message; any other error code shows
                // the generic one.
                failure != null -> showError(getString(
                    if (failure.code == AuthError.NOT_AUTHORIZED) R.string.login_error_credentials else R.string.login_error))
                // The cast requires the activity to be a FragmentActivity. With neither a failure
                // nor policies, nothing happens here: LoginFragment closes itself when loggedIn
                // turns true.
                pending != null -> ViewModelProvider(activity as FragmentActivity).get(PrivacyViewModel::class.java).requirePrivacies(pending)
            }
        }
        // True means the request was sent, not that sign-in succeeded.
        return true
    }

    private fun showError(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }
}
