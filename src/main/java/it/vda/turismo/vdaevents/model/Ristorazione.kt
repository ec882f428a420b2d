/*
 * Stores a dining venue as a Realm record and exposes its raw string fields through the content,
 * gallery, map and marker interfaces it implements. The contact getters read the first, and for
 * the second phone the second, entry of recapitiList and return cleaned phone numbers or URLs, or
 * null when a value fails validation. The gallery getter merges multimediaList with a lazily built
 * MediaPart for firstMediaUrl. isOpen checks today's date against two optional day/month periods
 * through todayIsBetween and getTodayDate. The no-argument constructor must run first so that the
 * lateinit lists exist before any getter reads them.
 */
package it.vda.turismo.vdaevents.model

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithDescription
import com.jalvivel.core.model.ContentItemWithGallery
import com.jalvivel.core.model.ContentItemWithLocation
import com.jalvivel.core.model.MapPart
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.model.RecordWithFilter
import com.jalvivel.core.model.RecordWithStringIdentifier
import com.jalvivel.core.time.TimeProvider
import io.realm.RealmList
import io.realm.RealmObject
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.utility.MarkerProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class Ristorazione : RealmObject, RecordWithStringIdentifier, RecordWithFilter, ContentItem, ContentItemWithGallery, ContentItemWithDescription, MapPart, ContentItemWithLocation, MarkerProvider {
    override var stringIdentifier: String = ""
    var firstMediaUrl: String? = null
    /**
     * Built on the first gallery read that needs it and then reused; its mediaUrl getter reads
     * firstMediaUrl on every call, so it follows later changes to that field.
     */
    private var mediaPart: MediaPart? = null

    var nomeLocalita: String? = null
    var pubblicato: String? = null
    var lingua: String? = null
    var vitId: String? = null
    var x_Utm_wgs84: String? = null
    var y_Utm_wgs84: String? = null
    var lat: String? = null
    var long: String? = null
    var pkScheda: String? = null
    var tipoScheda: String? = null
    var titolo: String? = null
    var iDPunto: String? = null
    var codiceGeo: String? = null
    var nomeLogico: String? = null
    var descrizioneAnalitica: String? = null
    var pathIconeServizi: String? = null
    var pathIconeLingue: String? = null
    var pathIconeMarchi: String? = null
    var schLocalita: SchLocalita? = null
    /**
     * Each bound is expected as "dd/MM": todayIsBetween appends "/year" and parses the result with
     * the pattern dd/MM/yyyy.
     */
    var periodo_dal: String? = null
    var periodo_al: String? = null
    var periodo_dal2: String? = null
    var periodo_al2: String? = null
    var orari: Orari? = null
    var riconoscimenti: String? = null
    var linkRecensione: String? = null
    var stelleMichelin: String? = null
    var marchiProdotto: MarchiProdotto? = null
    var etichetteVini: String? = null
    var costi: String? = null
    var note: String? = null
    var numeroDehors: String? = null
    var numeroCoperti: String? = null
    var specialita: String? = null
    var chiuso: String? = null
    var categoriaPrincipale: CategoriaPrincipale? = null
    var macroCategoriaPrincipale: MacroCategoriaPrincipale? = null

    /**
     * Every list is assigned in the constructor, so reading one before construction would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var recapitiList: RealmList<Recapiti>
    lateinit var carteCreditoList: RealmList<CarteCredito>
    lateinit var serviziList: RealmList<Servizi>
    lateinit var tipologieRistoranteList: RealmList<TipologieRistorante>
    lateinit var multimediaList: RealmList<Multimedia>
    lateinit var tipologieCucineList: RealmList<TipologieCucine>

    /**
     * The record is its own map part because the class itself implements MapPart.
     */
    override val mapPart: MapPart get() {
        return this
    }

    constructor() {
        recapitiList = RealmList<Recapiti>()
        carteCreditoList = RealmList<CarteCredito>()
        serviziList = RealmList<Servizi>()
        tipologieRistoranteList = RealmList<TipologieRistorante>()
        this.stringIdentifier = ""
        this.multimediaList = RealmList<Multimedia>()
        tipologieCucineList = RealmList<TipologieCucine>()
    }

    /**
     * Removes only dots, commas, parentheses and spaces, so "(0165) 12.34 56" becomes
     * "0165123456"; plus signs and dashes are kept.
     */
    private fun getTelephoneCleared(phoneNumber: String): String {
        return phoneNumber.replace(".", "").replace(",", "").replace("(", "").replace(")", "").replace(" ", "");
    }

    /**
     * Truncates TimeProvider's current time to local midnight, so the period checks compare whole
     * days.
     */
    private fun getTodayDate(): Date {
        val todayAsLong = TimeProvider.currentTimeMillis()
        val todayCal = Calendar.getInstance()
        todayCal.time = Date(todayAsLong)
        todayCal.set(Calendar.MILLISECOND, 0)
        todayCal.set(Calendar.SECOND, 0)
        todayCal.set(Calendar.MINUTE, 0)
        todayCal.set(Calendar.HOUR_OF_DAY, 0)
        return todayCal.time
    }

    /**
     * Returns true or false when at least one bound parses, and null when both are null or parsing
     * throws. Both bounds take the system calendar's current year.
     */
    private fun todayIsBetween(open: String?, close: String?): Boolean? {
        val simpleFormatterDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val todayDate = getTodayDate()
        val todayAsLong = todayDate.time
        try {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            if (open != null && close == null) {
                val openDate = simpleFormatterDate.parse("$open/$year")
                // Only an opening date: open from that day until the end of the year.
                return !(todayAsLong < openDate.time)
            } else if (open == null && close != null) {
                val closeDate = simpleFormatterDate.parse("$close/$year")
                // Only a closing date: open from the start of the year up to and including that
                // day.
                return !(todayAsLong > closeDate.time)
            } else if (open != null && close != null) {
                val openDate = simpleFormatterDate.parse("$open/$year")
                val closeDate = simpleFormatterDate.parse("$close/$year")
                // An opening date after the closing date means the period wraps over New Year.
                // With open 01/09 and close 30/04, 15/06 falls between them and gives false, while
                // 10/01 gives true. Equal dates take the else branch, which then always returns
                // true.
                if (openDate.compareTo(closeDate) < 0) {
                    // open = aprile, close = ottobre
                    return todayAsLong in openDate.time..closeDate.time
                } else {
                    // open = settembre, close = aprile
                    return !(todayAsLong < openDate.time && todayAsLong > closeDate.time)
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    override fun getEMailValue(): String? {
        // Email comes only from the first contact entry, and a null email stays null.
        return if(this.recapitiList.isEmpty()) null else recapitiList.firstOrNull()?.email
    }

    override fun getTelefonoValue(): String? {
        // The first contact's number is cleaned, rejected when it is longer than 15 characters,
        // and returned only if PhoneNumberUtils accepts it as a global number.
        return if (this.recapitiList.isEmpty() || this.recapitiList.firstOrNull()?.telefono.isNullOrEmpty()) null else {
            val original = getTelephoneCleared(recapitiList.firstOrNull()?.telefono!!)
            if (original.length > 15) null
            else if (PhoneNumberUtils.isGlobalPhoneNumber(original)) original
            else null
        }
    }

    override fun getTelefonoSecondValue(): String? {
        // Same checks as the first number, applied to the second contact entry; fewer than two
        // entries gives null.
        return if (this.recapitiList.isEmpty() || this.recapitiList.getOrNull(1) == null || this.recapitiList[1]?.telefono.isNullOrEmpty()) null else {
            val original = getTelephoneCleared(recapitiList.get(1)?.telefono!!)
            if (original.length > 15) null
            else if (PhoneNumberUtils.isGlobalPhoneNumber(original)) original
            else null
        }
    }

    override fun getSitoWebValue(): String? {
        return if (this.recapitiList.isEmpty()) null else {
            var url = recapitiList.firstOrNull()?.sitoWeb
            if (url.isNullOrEmpty())
                null
            else if (URLUtil.isValidUrl(url))
                url
            else if (url.startsWith("http"))
                null
            else {
                url = "http://$url"
                if (URLUtil.isValidUrl(url)) url else null
            }
        }
    }

    /**
     * Each media URL and firstMediaUrl are both switched to https on this host before comparing.
     * When no item matches and firstMediaUrl is non-empty, the cached MediaPart is inserted at
     * index 0. Every multimedia item must have a non-null url, or the !! throws.
     */
    override val galleryMediaParts: List<Any> get() {
        val res: MutableList<Any> = multimediaList.toMutableList()
        var mainUrlFound = false
        multimediaList.forEach{ it ->
            var url = it.url
            // This local copy shadows the property, so the https rewrite does not alter the stored
            // value.
            var firstMediaUrl = firstMediaUrl
            // URLs on this media host are compared after switching to https, on both sides. This
            // lets a gallery item match firstMediaUrl even when only the scheme differs.
            if (it.url!!.startsWith("http://media.portal.example")) {
                url = it.url!!.replace("http://media.portal.example", "https://media.portal.example")
            }
            firstMediaUrl = firstMediaUrl?.replace("http://media.portal.example", "https://media.portal.example")
            if (url == firstMediaUrl) {
                mainUrlFound = true
            }
        }
        if (!mainUrlFound) {
            if (!firstMediaUrl.isNullOrEmpty()) {
                // add the detail part to the list
                if (mediaPart == null) {
                    // Only the URL and the "image" mime type are given; title, file name, folder
                    // and logical type are all null.
                    mediaPart = object : MediaPart {
                        override val mediaUrl: String? get() {
                            return run {
                                if (firstMediaUrl!!.startsWith("http://media.portal.example")) firstMediaUrl!!.replace(
                                    "http://media.portal.example",
                                    "https://media.portal.example"
                                ) else firstMediaUrl
                            }
                        }

                        override val title: String? get() {
                            return null
                        }

                        override val fileName: String? get() {
                            return null
                        }

                        override val folderPath: String? get() {
                            return null
                        }

                        override val mimeType: String? get() {
                            return "image"
                        }

                        override val logicalType: String? get() {
                            return null
                        }
                    }
                }
                // add at first position
                mediaPart?.let { part ->
                    res.add(0,
                        part
                    )
                }
            }
        }
        return res
    }

    override val longitude: Double get() {
        // Longitude is read from x_Utm_wgs84 and latitude from y_Utm_wgs84; a null or non-numeric
        // string yields 0.0.
        return x_Utm_wgs84?.toDoubleOrNull()?: 0.0
    }

    override val latitude: Double get() {
        return y_Utm_wgs84?.toDoubleOrNull()?: 0.0
    }

    override val titlePartTitle: String? get() {
        return titolo
    }

    override val bodyPartText: String? get() {
        return descrizioneAnalitica
    }

    /**
     * A true first period wins. Otherwise a non-null result for the second period is returned, and
     * when that is null the first result, false or null, is returned, so first false and second
     * null gives false.
     */
    fun isOpen(): Boolean? {
        val firstResult = todayIsBetween(periodo_dal, periodo_al)
        if (firstResult == true) {
            return true
        } else if (firstResult == false || firstResult == null) {
            todayIsBetween(periodo_dal2, periodo_al2)?.let {
                return it
            }
        }

        //in fine ritorno il risultato fallito
        return firstResult
    }

    /**
     * The marker colour is the same app colour resource for every record.
     */
    override fun markerColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.main_color)
    }

    /**
     * Joins the first contact's address and town as "address, town" and skips either part when it
     * is empty. With an empty address and a town "X" the result is "X"; an empty list or both
     * parts empty gives null.
     */
    override fun markerSubtitle(): String? {
        var text: String? = ""
        if (this.recapitiList.isEmpty())
            return null
        if (!this.recapitiList.firstOrNull()?.indirizzo.isNullOrEmpty()) {
            text = this.recapitiList.firstOrNull()?.indirizzo
        }
        if (!this.recapitiList.firstOrNull()?.comune.isNullOrEmpty()) {
            if (text!!.isNotEmpty())
                text += ", "
            text += this.recapitiList.firstOrNull()?.comune
        }
        if (text!!.isNotEmpty())
            return text
        return null
    }

    /**
     * Neither location text is provided for this record, so both getters return null.
     */
    override val locationAddress: String? get() {
        return null
    }

    override val locationInfo: String? get() {
        return null
    }
}
