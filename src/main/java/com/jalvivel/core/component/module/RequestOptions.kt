package com.jalvivel.core.component.module

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule

/**
 * How a request is sent: [isLoginRequired] sends it with the signed-in user's session (the LOGGED
 * client); [isRetried] marks a request sent again once after the server refused its user, which
 * goes with that session too.
 */
class RequestOptions : ComponentModule {

    var isLoginRequired: Boolean = false
    var isRetried: Boolean = false

    override fun readContent(context: Context, bundle: Bundle) {
        isLoginRequired = bundle.getBoolean(KEY_LOGIN_REQUIRED, isLoginRequired)
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putBoolean(KEY_LOGIN_REQUIRED, isLoginRequired)
    }

    private companion object {
        const val KEY_LOGIN_REQUIRED = "requestOptions.loginRequired"
    }
}
