package it.vda.turismo.vdaevents.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvivel.core.RemoteRequestDispatcher
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.ComuniPrenotazione
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import it.vda.turismo.vdaevents.model.StatiPrenotazione
import it.vda.turismo.vdaevents.utility.BookingSendListener
import java.util.Locale

/**
 * The booking being made or edited, shared by the booking screen's two steps (activity-scoped).
 * Step 1 fills the person and the residence, step 2 the tickets and the note, then the booking
 * goes to the server's `setprenotazione` API as the signed-in user; the outcome reaches the
 * activity as a [BookingSendListener].
 *
 * The text values are bound two-way to the steps' fields by their bindings.
 */
class PrenotazioneViewModel : ViewModel() {

    /** Where the person lives: the nation picked and, for Italy, the town. */
    class Residenza {
        private val stato = MutableLiveData<StatiPrenotazione?>()
        private val comune = MutableLiveData<ComuniPrenotazione?>()

        fun stato(): MutableLiveData<StatiPrenotazione?> = stato

        fun comune(): MutableLiveData<ComuniPrenotazione?> = comune
    }

    val nome = MutableLiveData<String?>()
    val cognome = MutableLiveData<String?>()
    val cellulare = MutableLiveData<String?>()
    val numeroBiglietti = MutableLiveData<String?>()
    val numeroBigliettiRid = MutableLiveData<String?>()
    val numeroBigliettiResidenti = MutableLiveData<String?>()
    val note = MutableLiveData<String?>()

    private val residenza = Residenza()
    private val activePrenotazione = MutableLiveData<PrenotazionePrenotazione?>()
    private var evento: EventiPrenotazione? = null
    private var editPrenotazione = false

    // The residence of a booking being edited (its lists are not loaded, so no nation or town is picked).
    private var residenzaStato: String? = null
    private var residenzaCap: String? = null
    private var residenzaIndirizzo: String? = null
    private var residenzaProvincia: String? = null

    fun residenza(): Residenza = residenza

    /** The booking being edited; null for a new one. */
    fun activePrenotazione(): LiveData<PrenotazionePrenotazione?> = activePrenotazione

    /** A new booking of the shift [evento], for the name last typed. */
    fun setEventoPrenotazione(evento: EventiPrenotazione, name: String, surname: String) {
        this.evento = evento
        nome.value = name
        cognome.value = surname
    }

    /** Edits [prenotazione]: the form starts from its values. */
    fun setPrenotazione(prenotazione: PrenotazionePrenotazione) {
        nome.value = prenotazione.nv_nome_partecipante
        cognome.value = prenotazione.nv_cognome_partecipante
        cellulare.value = prenotazione.nv_numero_cellulare
        numeroBiglietti.value = prenotazione.nv_numero_biglietti_1?.toString()
        numeroBigliettiRid.value = prenotazione.nv_numero_biglietti_1_rid?.toString()
        numeroBigliettiResidenti.value = prenotazione.nv_numero_biglietti_1_gra
        note.value = prenotazione.nv_note
        activePrenotazione.value = prenotazione
    }

    fun setEditPrenotazione(edit: Boolean) {
        editPrenotazione = edit
    }

    fun setResidenzaStato(stato: String) {
        residenzaStato = stato
    }

    fun setResidenzaCap(cap: String) {
        residenzaCap = cap
    }

    fun setResidenzaIndirizzo(indirizzo: String) {
        residenzaIndirizzo = indirizzo
    }

    fun setResidenzaProvincia(provincia: String) {
        residenzaProvincia = provincia
    }

    private fun stato(): String? = residenza.stato().value?.nameValueList?.name ?: residenzaStato

    private fun comune(): ComuniPrenotazione? = residenza.comune().value

    /** The town is sent as the residence's address, as the server keeps it. */
    private fun indirizzo(): String? = comune()?.nv_comune_nome ?: residenzaIndirizzo

    fun isNomeValid(): Boolean = !nome.value.isNullOrBlank()

    fun isCognomeValid(): Boolean = !cognome.value.isNullOrBlank()

    fun isCellValid(): Boolean = !cellulare.value.isNullOrBlank()

    fun isStatoValid(): Boolean = !stato().isNullOrBlank()

    /** A person living in Italy must give the town. */
    fun isComuneValid(context: Context): Boolean =
        stato()?.lowercase(Locale.getDefault()) != context.getString(R.string.txt_italia) || !indirizzo().isNullOrBlank()

    /**
     * Whether the first step's data are still complete (the second step cannot send without them);
     * a note left empty is sent as empty text.
     */
    fun checkNoteNotNull(context: Context): Boolean {
        if (note.value == null) note.value = ""
        return isNomeValid() && isCognomeValid() && isCellValid() && isStatoValid() && isComuneValid(context)
    }

    /** At least one ticket is asked for. */
    fun checkInfoTicketsClientNotNull(): Boolean =
        count(numeroBiglietti) + count(numeroBigliettiRid) + count(numeroBigliettiResidenti) > 0

    /** Tickets for residents are asked for, so the booking goes with them ([sendBooking]). */
    val isTicketsResidentiSelected: Boolean
        get() = count(numeroBigliettiResidenti) > 0

    /** Sends the booking with the residents' tickets. */
    fun sendBooking(activity: FragmentActivity) {
        val params = baseParameters()
        params["numero_biglietti_1_gra"] = count(numeroBigliettiResidenti).toString()
        send(activity, params)
    }

    /** Sends the booking with full-price and reduced tickets only. */
    fun sendBookingSimple(activity: FragmentActivity) {
        send(activity, baseParameters())
    }

    private fun count(value: LiveData<String?>): Long = value.value?.trim()?.toLongOrNull() ?: 0L

    private fun baseParameters(): HashMap<String, String> {
        val prenotazione = activePrenotazione.value
        val params = HashMap<String, String>()
        // An edit names the booking it changes; a new booking has no id yet.
        if (editPrenotazione && prenotazione != null) params["id"] = prenotazione.nv_id.toString()
        params["ContentId"] = "1"
        params["evento_specifico_1"] = (if (prenotazione != null) prenotazione.nv_evento_specifico_1 else evento?.nv_id).toString()
        params["nome_partecipante"] = nome.value?.trim() ?: ""
        params["cognome_partecipante"] = cognome.value?.trim() ?: ""
        params["numero_cellulare"] = cellulare.value?.trim() ?: ""
        params["residenza_stato"] = stato() ?: ""
        params["residenza_provincia_it"] = comune()?.nv_comune_provincia ?: residenzaProvincia ?: ""
        params["residenza_indirizzo"] = indirizzo() ?: ""
        params["residenza_cap"] = comune()?.nv_comune_cap ?: residenzaCap ?: ""
        params["residenza_descrizione"] = ""
        params["privacy_consenso"] = ""
        params["privacy_riutilizzo"] = ""
        params["numero_biglietti_1"] = count(numeroBiglietti).toString()
        params["numero_biglietti_1_rid"] = count(numeroBigliettiRid).toString()
        params["note"] = note.value ?: ""
        return params
    }

    private fun send(activity: FragmentActivity, params: HashMap<String, String>) {
        val listener = activity as BookingSendListener
        RemoteRequestDispatcher.getInstance().executeApi(activity, "setprenotazione", params, true) { response, error ->
            if (response != null) listener.onSendSuccesfull() else listener.onSendFailed(error)
        }
    }
}
