package com.jalvivel.core.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvivel.core.AuthError
import com.jalvivel.core.R
import com.jalvivel.core.RemoteRequestDispatcher
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.cache.RequestCacheManager
import com.jalvivel.core.data.ContentParser
import com.jalvivel.core.model.PolicyText
import com.jalvivel.core.network.RemoteClient
import com.jalvivel.core.network.RemoteRequest
import com.jalvivel.core.network.RemoteResponse

/**
 * The signed-in user of the Orchard account. Sign-in opens a session on the server (the LOGGED
 * client keeps its cookie); the user counts as signed in ([loggedIn], [loggedUser]) once no
 * policy is pending: until then the caller gets the pending policies to accept.
 */
class LoginManager private constructor() {

    private val loggedInData = MutableLiveData(false)
    private val loggedUserData = MutableLiveData<Any?>(null)

    /** Whether a user is signed in; never null. */
    val loggedIn: LiveData<Boolean> get() = loggedInData

    /** The signed-in user (the model of orchard_user_info_display_path), null when signed out. */
    val loggedUser: LiveData<Any?> get() = loggedUserData

    /**
     * Signs in with the account's [email] and [password]. The callback (on the main thread) gets
     * the pending policies, when the user still has some to accept, or the error; with neither
     * the user is signed in.
     */
    fun login(context: Context, email: String, password: String, callback: (PrivacyException?, AuthError?) -> Unit) {
        val request = RemoteRequest(context)
        request.method = RemoteRequest.Method.POST
        request.path = LOGIN_PATH
        request.params = linkedMapOf("email" to email, "password" to password)
        RemoteRequestDispatcher.getInstance().execute(context, request, true, null) { _, error ->
            if (error != null) callback(null, error) else checkPolicies(context, callback)
        }
    }

    /**
     * Sends the user's answers (policy identifier to accepted) to the pending policies; then the
     * callback is answered as for [login].
     */
    fun acceptPolicies(context: Context, answers: Map<Long, Boolean>, callback: (PrivacyException?, AuthError?) -> Unit) {
        val list = JsonArray()
        answers.forEach { (id, accepted) ->
            list.add(JsonObject().apply {
                addProperty("PolicyId", id)
                addProperty("Accepted", accepted)
            })
        }
        val request = RemoteRequest(context)
        request.method = RemoteRequest.Method.POST
        request.path = POLICIES_PATH
        request.body = JsonObject().apply { add("Answers", list) }
        RemoteRequestDispatcher.getInstance().execute(context, request, true, null) { response, error ->
            onPolicies(context, response, error, callback)
        }
    }

    /** Signs the user out, here at once and on the server in the background. */
    fun logout() {
        loggedUserData.value = null
        loggedInData.value = false
        val request = RemoteRequest(null)
        request.method = RemoteRequest.Method.POST
        request.path = LOGOUT_PATH
        RemoteClient.REGISTRY.clients[RemoteClient.Mode.LOGGED]?.executeAsync(request, null)
    }

    /** Sends the [nonce] of an e-mail verification link; the response is null when it failed. */
    fun verifyNonce(context: Context, nonce: String, callback: (RemoteResponse?, AuthError?) -> Unit) {
        RemoteRequestDispatcher.getInstance().executeApi(context, NONCE_API, mapOf("nonce" to nonce), true, callback)
    }

    private fun checkPolicies(context: Context, callback: (PrivacyException?, AuthError?) -> Unit) {
        val request = RemoteRequest(context)
        request.path = POLICIES_PATH
        RemoteRequestDispatcher.getInstance().execute(context, request, true, null) { response, error ->
            onPolicies(context, response, error, callback)
        }
    }

    /** The pending policies answered by the server: with none left, the user is loaded and signed in. */
    private fun onPolicies(context: Context, response: RemoteResponse?, error: AuthError?, callback: (PrivacyException?, AuthError?) -> Unit) {
        if (error != null) {
            callback(null, error)
            return
        }
        val policies = try {
            parser().page(response?.body, null).items.filterIsInstance<PolicyText>()
        } catch (e: AuthError) {
            callback(null, e)
            return
        }
        if (policies.isNotEmpty()) {
            callback(PrivacyException(policies), null)
            return
        }
        val request = RemoteRequest(context)
        request.path = RequestCacheManager.CONTENT_PATH
        request.params = linkedMapOf("alias" to context.getString(R.string.orchard_user_info_display_path))
        RemoteRequestDispatcher.getInstance().execute(context, request, true, null) { userResponse, userError ->
            try {
                if (userError != null) throw userError
                loggedUserData.value = parser().page(userResponse?.body, null).items.firstOrNull()
            } catch (e: AuthError) {
                callback(null, e)
                return@execute
            }
            loggedInData.value = true
            callback(null, null)
        }
    }

    private fun parser() = ContentParser(CacheManager.getInstance()::modelClass)

    companion object {
        private const val LOGIN_PATH = "api/login"
        private const val LOGOUT_PATH = "api/logout"
        private const val POLICIES_PATH = "api/policies"
        private const val NONCE_API = "nonce"

        @JvmStatic
        val instance: LoginManager by lazy { LoginManager() }
    }
}
