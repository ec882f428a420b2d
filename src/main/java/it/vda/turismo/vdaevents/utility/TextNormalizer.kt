package it.vda.turismo.vdaevents.utility

import java.text.Normalizer

object TextNormalizer {

    private val combiningMarks = "\\p{Mn}+".toRegex()

    /**
     * [text] without its accents ("Châtillon" gives "Chatillon"), so town names typed with or
     * without them compare equal. Case is kept.
     */
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(combiningMarks, "")
}

/** Same as [TextNormalizer.normalize]. */
fun String.normalized(): String = TextNormalizer.normalize(this)
