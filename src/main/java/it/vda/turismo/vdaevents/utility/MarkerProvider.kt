package it.vda.turismo.vdaevents.utility

/**
 * Contacts of a map item, shown in its toolbar.
 */
interface MarkerProvider {
    fun getTelefonoValue(): String?
    fun getTelefonoSecondValue(): String?
    fun getEMailValue(): String?
    fun getSitoWebValue(): String?
}
