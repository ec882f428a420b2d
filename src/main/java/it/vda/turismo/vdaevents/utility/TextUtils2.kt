package it.vda.turismo.vdaevents.utility

import java.text.Normalizer

object TextUtils2 {

    private val combiningMarks = "\\p{Mn}+".toRegex()

    /**
     * [text] without its accents ("Châtillon" gives "Chatillon"), so town names typed with or
     * without them compare equal. Case is kept.
     */
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(combiningMarks, "")
}

/** Same as [TextUtils2.normalize]. */
fun String.normalized(): String = TextUtils2.normalize(this)
