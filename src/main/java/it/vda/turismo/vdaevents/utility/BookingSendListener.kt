package it.vda.turismo.vdaevents.utility

import com.jalvivel.core.AuthError

/**
 * Told how sending a booking ended (the booking screen implements it).
 */
interface BookingSendListener {
    fun onSendSuccesfull()

    /** [error] carries the server's answer, e.g. `{"ErrorType": 9002}` when no adult places are left. */
    fun onSendFailed(error: AuthError?)
}
