/*
 * Shows sign-in as a dialog and swaps it for the policy screen. The show method attaches a
 * privacy-status observer to the activity and adds the dialog under TAG only when none is there.
 * Each status change then edits the activity's fragments in one transaction. The dialog's view
 * hosts one provider view, whose button calls back into onLoginRequested.
 */
package com.jalvivel.core.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.jalvivel.core.PrivacyStatus
import com.jalvivel.core.PrivacyViewModel
import com.jalvivel.core.R
import com.jalvivel.core.widget.SnackbarUtil

/**
 * The sign-in dialog, with the view of each login provider (the Orchard account). It closes once
 * the user is signed in; when policies are pending, [show]'s activity shows them instead
 * ([AcceptPrivacyFragment]) until they are accepted or refused.
 */
class LoginFragment : DialogFragment(), LoginViewManager.LoginFragmentCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        val providers = view.findViewById<ViewGroup>(R.id.loginProviders)!!
        providers.addView(OrchardLoginViewManager(requireActivity(), this).loginView)
        // Tied to the view's lifecycle, so the observer goes away with the view;
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        LoginManager.instance.loggedIn.observe(viewLifecycleOwner) { loggedIn -> if (loggedIn) dismissAllowingStateLoss() }
        return view
    }

    override fun onLoginRequested(lvm: LoginViewManager) {
        lvm.sendTokenToOrchard()
    }

    override fun onLogoutRequested(lvm: LoginViewManager) {
        lvm.logout()
    }

    companion object {
        const val TAG = "login"
        const val PRIVACY_TAG = "acceptPrivacy"

        /** Shows the sign-in dialog in [activity], which from now on shows the pending policies. */
        @JvmStatic
        fun show(activity: FragmentActivity) {
            val privacy = ViewModelProvider(activity).get(PrivacyViewModel::class.java).privacyStatus
            // Observes only while the status has no observer at all, so calling show again doesn't
            // add one observer per call.
            if (!privacy.hasObservers()) privacy.observe(activity) { status -> onPrivacyStatus(activity, status) }
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                LoginFragment().show(activity.supportFragmentManager, TAG)
            }
        }

        private fun onPrivacyStatus(activity: FragmentActivity, status: PrivacyStatus) {
            val fragments = activity.supportFragmentManager
            val transaction = fragments.beginTransaction()
            // Every status except FAILED removes a privacy screen already shown; FAILED leaves it
            // in place under the snackbar.
            fragments.findFragmentByTag(PRIVACY_TAG)?.let { if (status != PrivacyStatus.FAILED) transaction.remove(it) }
            when (status) {
                // The sign-in dialog, if present, is removed and the privacy screen is added over
                // the content in the same transaction.
                PrivacyStatus.PENDING -> {
                    (fragments.findFragmentByTag(TAG) as? DialogFragment)?.let { transaction.remove(it) }
                    transaction.add(android.R.id.content, AcceptPrivacyFragment(), PRIVACY_TAG)
                }
                PrivacyStatus.FAILED ->
                    SnackbarUtil.make(activity.findViewById<View>(android.R.id.content)!!, R.string.privacy_send_failed, Snackbar.LENGTH_SHORT).show()
                else -> Unit
            }
            // Allowed even after the activity's state was saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss()
        }
    }
}
