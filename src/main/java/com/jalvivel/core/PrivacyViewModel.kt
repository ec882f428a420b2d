package com.jalvivel.core

import android.app.Activity
import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvivel.core.login.LoginManager
import com.jalvivel.core.login.PrivacyException

/**
 * The policies a signing-in user has to accept, for the screen: PENDING while some are pending
 * (its privacy exception lists them), ACCEPTED once none is left and the user is signed in,
 * REFUSED when the user gave up (signed out), FAILED when the answers could not be sent.
 */
class PrivacyViewModel : ViewModel() {

    private val status = MutableLiveData<PrivacyStatus>()

    val privacyStatus: LiveData<PrivacyStatus> get() = status

    /** The sign-in stopped at the pending policies of [exception]. */
    fun requirePrivacies(exception: PrivacyException) {
        PrivacyStatus.PENDING.setPrivacyException(exception)
        status.value = PrivacyStatus.PENDING
    }

    /** Sends the user's answers ([states]: policy identifier to accepted). */
    fun acceptPrivacies(activity: Activity, states: LongSparseArray<Boolean>) {
        val answers = LinkedHashMap<Long, Boolean>()
        for (i in 0 until states.size()) answers[states.keyAt(i)] = states.valueAt(i)
        LoginManager.instance.acceptPolicies(activity, answers) { pending, error ->
            when {
                error != null -> status.value = PrivacyStatus.FAILED.also { it.setError(error) }
                pending != null -> requirePrivacies(pending)
                else -> status.value = PrivacyStatus.ACCEPTED
            }
        }
    }

    /** The user gives up: signed out. */
    fun cancelPrivacy() {
        LoginManager.instance.logout()
        status.value = PrivacyStatus.REFUSED
    }
}
