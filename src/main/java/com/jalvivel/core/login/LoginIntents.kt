package com.jalvivel.core.login

import android.content.Intent

/** Reads what the server's links to the app carry. */
object LoginIntents {

    /** The nonce of an e-mail verification link (its query parameter "nonce"), or null. */
    @JvmStatic
    fun nonceOf(intent: Intent): String? = intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("nonce")
}
