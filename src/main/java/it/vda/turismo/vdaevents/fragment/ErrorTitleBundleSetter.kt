package it.vda.turismo.vdaevents.fragment

import android.os.Bundle

import it.vda.turismo.vdaevents.R

/*
* Imposta il titolo di default per l'errore
*/
private object ErrorTitleBundleSetter : (Bundle) -> Unit {
    /**
     * Writes the generic no-result title under "argErrorTitle", replacing any value already there.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putInt("argErrorTitle", R.string.txt_mess_no_result_generic)
    }
}
