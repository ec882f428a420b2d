/*
 * Persists an event in Realm and shows it through the shared content and event interfaces. The
 * title and body come from titolo and descrizione, the activity period from the first of three
 * date ranges still running, and the gallery from the image attachments plus the main image.
 * getActivityPart builds a new object on each call, so its dates are chosen against today's date
 * at that moment.
 */
package it.vda.turismo.vdaevents.model

import com.jalvivel.core.model.ActivityPart
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithDescription
import com.jalvivel.core.model.ContentItemWithGallery
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.model.RecordWithFilter
import com.jalvivel.core.model.RecordWithShare
import com.jalvivel.core.model.RecordWithStringIdentifier
import com.jalvivel.events.model.Event

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class Evento: RealmObject(),
    RecordWithShare,
    RecordWithStringIdentifier,
    RecordWithFilter,
    Event,
    ContentItem,
    ContentItemWithDescription,
    ContentItemWithGallery {

    /**
     * Empty until the record is given its identifier.
     */
    override var stringIdentifier: String = ""

    var titolo: String? = null
    var vitid: Long? = null
    var idc: String? = null
    var itelefono: String? = null
    var m: String? = null
    var descrizionebreve: String? = null
    var categoria: String? = null
    var colorecategoria: String? = null
    var comearrivare: String? = null
    var descrizione: String? = null
    var immagine: String? = null
    var prenotabile: Long? = null
    var sedeevento: String? = null
    var telefono: String? = null
    var iconacategoria: String? = null
    var data1inizio: Date? = null
    var data1fine: Date? = null
    var data2inizio: Date? = null
    var data2fine: Date? = null
    var data3inizio: Date? = null
    var data3fine: Date? = null
    var mattinainizio: String? = null
    var mattinafine: String? = null
    var pomeriggioinizio: String? = null
    var pomeriggiofine: String? = null
    var noteorari: String? = null
    var prezzoIntero: Double? = null
    var prezzoRidotto: Double? = null
    var noteprezzo: String? = null
    var URIPrenotazione: String? = null
    var inf: Inf? = null
    var ind: Ind? = null
    var localita: String? = null
    var xy: String? = null
    var programma: String? = null
    var allegatiimg = RealmList<Allegatoimg>()
    var allegatidoc = RealmList<Allegatodoc>()
    var mapPart: MapPart? = null
    /**
     * Realm does not store this field. It holds the main-image part, which is built on the first
     * gallery read.
     */
    @Ignore
    private var mediaPart: MediaPart? = null

    override var shareLinkPart: ShareLinkPart? = null
    override val bodyPartText: String?
        get() = this.descrizione

    override val titlePartTitle: String?
        get() = this.titolo

    override fun getActivityPart(): ActivityPart =
        object : ActivityPart {
            // first date range whose end has not passed yet
            var dataInit = if (validaDate(data1inizio, data1fine))
                // Ranges are tried in order 1, 2, 3, and the first valid one wins. For example, if
                // range 1 ended yesterday and range 2 ends next week, the start is data2inizio.
                data1inizio
            else if (
                validaDate(
                    data2inizio,
                    data2fine
                )
            )
                data2inizio
            else if (
                validaDate(
                    data3inizio,
                    data3fine
                )
            )
                data3inizio
            else
                null

            // Repeats the same checks in the same order, so the start and end always come from the
            // same range.
            var dataEnd = if (validaDate(data1inizio, data1fine))
                data1fine
            else if (
                validaDate(
                    data2inizio,
                    data2fine
                )
            )
                data2fine
            else if (validaDate(data3inizio, data3fine))
                data3fine
            else
                null

            // The setter ignores its value, so the chosen dates cannot be changed through the
            // interface.
            override var dateTimeStart: Date?
                get() = dataInit
                set(value) {}

            override var dateTimeEnd: Date?
                get() = dataEnd
                set(value) {}

            // a range is valid when both dates are set and the end day is today or later
            fun validaDate(dataInizio: Date?, dataFine: Date?): Boolean {
                // Comparing fixed-width yyyyMMdd strings matches calendar order and drops the time
                // of day. A range that ended earlier today still counts, and the start date is
                // only checked for null.
                val DATE_FORMAT = "yyyyMMdd"
                val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                var ret = false
                if (dataInizio != null && dataFine != null) {
                    val stringEnd = sdf.format(dataFine)
                    val stringOggi = sdf.format(Date())
                    if (stringEnd >= stringOggi) {
                        ret = true
                    }
                }
                return ret
            }
        }

    // attachments, preceded by the main image when it is not one of them
    override val galleryMediaParts: List<MediaPart?>
        get() {
            // Assumes each Allegatoimg is a MediaPart. toMutableList makes a new list, so the
            // insertion below leaves the RealmList untouched.
            val list = (allegatiimg as List<MediaPart>).toMutableList()
            var trovata = false
            allegatiimg.forEach {
                // Marks the main image as found when any attachment has the same url. A null
                // immagine also matches a null url.
                if (it.url == immagine)
                    trovata = true
            }
            if (!trovata) {
                // A null or empty main image adds nothing.
                if (!immagine.isNullOrEmpty()) {
                    // Built once and reused. Its mediaUrl reads immagine each time, so later
                    // changes to the field show through.
                    if (mediaPart == null)
                        mediaPart = object : MediaPart {
                            override val logicalType: String?
                                get() = null
                            override val mediaUrl: String?
                                get() = immagine
                            override val mimeType: String?
                                get() = "image"
                            override val fileName: String?
                                get() = null
                            override val folderPath: String?
                                get() = null
                            override val title: String?
                                get() = null
                        }
                    mediaPart?.let {
                        // Index 0 puts the main image ahead of the attachments.
                        list.add(0, it)
                    }
                }
            }
            return list
        }

}
