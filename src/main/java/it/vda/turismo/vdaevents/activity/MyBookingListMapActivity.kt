/*
 * Shows the user's bookings in a list/map screen and handles taps on each row's edit and delete
 * views and on the row itself. Edit and detail taps build Intents from bundles of component
 * modules. These modules are read from the same filter flags that listMapComponentModule holds.
 * Delete sends the booking's fields through the setprenotazione API with deleted set to "1" and
 * shows a progress overlay while the request runs. The callback then either refreshes the list or
 * opens an error dialog. The overlay exists only after onCreate, and the dialog field is cleared
 * whenever a dialog is dismissed through its listeners.
 */
package it.vda.turismo.vdaevents.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.widget.BaseItemAdapter
import com.jalvivel.core.widget.SnackbarUtil

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import it.vda.turismo.vdaevents.utility.EventsLifecycle

class MyBookingListMapActivity : ContentItemListMapActivity(), BaseItemAdapter.ClickListener<ContentItem>, EventsLifecycle.LifecycleListener {
    /**
     * Read lazily, so the resource lookup happens on first use, after the Activity has its
     * resources; it chooses between tablet and phone themes.
     */
    private val isForTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }
    /**
     * Holds the dialog currently shown by this screen; the cancel listener and button handlers set
     * it back to null.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays null until onCreate inflates the overlay, so earlier visibility calls have no effect.
     */
    private var progressLayout: View? = null

    /**
     * Dispatches on the id of the tapped child view; a tap on any other view is ignored.
     */
    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        when (view.id) {
            R.id.view_edit -> startActivity(createIntentToPrenotazEdit(item))
            R.id.view_delete -> {
                dialog = AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.txt_title_delete_prenotaz))
                    setMessage(getString(R.string.txt_message_delete_prenotaz))
                    setOnCancelListener { dialog = null }
                    setNegativeButton(R.string.negative) { _, _ -> dialog = null }
                    // The overlay is shown before the request starts, and the request callback
                    // hides it again.
                    setPositiveButton(R.string.positive) { _, _ ->
                        isProgressSignalerVisible(true)
                        // The cast requires the tapped item to be a PrenotazionePrenotazione; any
                        // other ContentItem throws ClassCastException here.
                        deletePrenotaz(item as PrenotazionePrenotazione)
                    }
                }.show()
            }
        }
    }

    /**
     * Copies the booking's fields into the form map sent with the request, replacing null strings
     * with "". The description and both privacy fields are always sent empty.
     */
    private fun baseParameters(prenotaz: PrenotazionePrenotazione): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["id"] = prenotaz.nv_id.toString()
        params["deleted"] = "1"
        params["ContentId"] = "1"
        params["evento_specifico_1"] = prenotaz.nv_evento_specifico_1.toString()
        params["nome_partecipante"] = prenotaz.nv_nome_partecipante ?: ""
        params["cognome_partecipante"] = prenotaz.nv_cognome_partecipante ?: ""
        params["numero_cellulare"] = prenotaz.nv_numero_cellulare ?: ""
        params["residenza_stato"] = prenotaz.nv_residenza_stato ?: ""
        params["residenza_provincia_it"] = prenotaz.nv_residenza_provincia_it ?: ""
        params["residenza_indirizzo"] = prenotaz.nv_residenza_indirizzo ?: ""
        params["residenza_cap"] = prenotaz.nv_residenza_cap ?: ""
        params["residenza_descrizione"] = ""
        params["privacy_consenso"] = ""
        params["privacy_riutilizzo"] = ""
        params["numero_biglietti_1"] = prenotaz.nv_numero_biglietti_1.toString()
        params["numero_biglietti_1_rid"] = prenotaz.nv_numero_biglietti_1_rid.toString()
        params["note"] = prenotaz.nv_note ?: ""
        return params
    }

    /**
     * On a non-null response it shows a 3000 ms success snackbar and reloads the list; on a null
     * response it shows an error dialog with a single OK button.
     */
    fun deletePrenotaz(prenotaz: PrenotazionePrenotazione) {
        val params = baseParameters(prenotaz)
        com.jalvivel.core.RemoteRequestDispatcher.getInstance().executeApi(this, "setprenotazione", params, true) { remoteResponse, _ ->
            isProgressSignalerVisible(false)
            if (remoteResponse != null) {
                SnackbarUtil.createSnackbar(mCoordinator, getString(R.string.txt_delete_prenotaz_success), 3000).show()
                onRefresh()
            } else {
                dialog = AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.txt_delete_prenotaz_failed))
                    setOnCancelListener { dialog = null }
                    setPositiveButton("OK") { _, _ ->
                        dialog?.cancel()
                        dialog = null
                    }
                }.show()
            }
        }
    }

    /**
     * Builds the arguments for the edit screen. The filter flags are copied first, then the detail
     * module and the push recipient, both configured from those same flags, are stored alongside
     * them.
     */
    private fun createBundleEdit(contentItem: ContentItem): Bundle {
        val filterFlags = listMapComponentModule.bundle()
        val contentItemViewConfig = com.jalvivel.core.component.module.DetailComponentModule(this)
        contentItemViewConfig.readContent(this, filterFlags)
        val pushRecipientConfig = PushRecipient()
        pushRecipientConfig.readContent(this, filterFlags)
        pushRecipientConfig.dataClass(contentItem::class.java)
        // && binds tighter than ||: the whole item is passed when it is not a RecordWithAutoroute,
        // or when dataClass() is null and isMapEnabled is false; otherwise only its display alias is passed.
        if (pushRecipientConfig.dataClass() == null && !listMapComponentModule.isMapEnabled || contentItem !is RecordWithAutoroute) {
            pushRecipientConfig.item(contentItem)
        } else {
            pushRecipientConfig.displayPath(contentItem.autoroutePartDisplayAlias)
        }
        val args = Bundle()
        args.putAll(filterFlags)
        com.jalvivel.core.bundle.ComponentBundles.putModules(args, this, contentItemViewConfig, pushRecipientConfig)
        return args
    }

    /**
     * Builds the arguments for the detail screen, adding a theme module that switches on the
     * tablet flag and points its up navigation at this Activity's intent.
     */
    private fun createBundleDetail(contentItem: ContentItem, codesito: Long?): Bundle {
        val filterFlags = listMapComponentModule.bundle()
        val contentItemDetailBundleConfig = ThemableComponentModule()
        contentItemDetailBundleConfig.readContent(this, filterFlags)
        contentItemDetailBundleConfig.upIntent(intent)
        if (isForTablet) {
            contentItemDetailBundleConfig.theme(R.style.ContentItemsDetailHomeTheme)
        } else {
            contentItemDetailBundleConfig.theme(R.style.ContentItemsDetailTheme)
        }
        val contentItemViewConfig = com.jalvivel.core.component.module.DetailComponentModule(this)
        contentItemViewConfig.readContent(this, filterFlags)
        val pushRecipientConfig = PushRecipient()
        pushRecipientConfig.readContent(this, filterFlags)
        // Bookings linked to an event code show the event's detail, the others show the booking itself
        if (codesito != null) {
            pushRecipientConfig.displayPath(getString(R.string.display_path_vit))
            pushRecipientConfig.extraParameters(mapOf("det" to "dettaglio", "id" to codesito.toString()))
            pushRecipientConfig.dataClass(Evento::class.java)
            contentItemViewConfig.contentLayout(R.layout.fragment_detail_event_custom)
            contentItemViewConfig.rootLayout(R.layout.fragment_detail_coordinator_event)
        } else {
            contentItemViewConfig.contentLayout(R.layout.fragment_detail_event_top_event)
            contentItemViewConfig.rootLayout(R.layout.fragment_detail_coordinator_top_event)
            pushRecipientConfig.dataClass(contentItem::class.java)
            // Same precedence as in createBundleEdit: the item itself is passed unless it is a
            // RecordWithAutoroute and either a data class is set or the map is enabled.
            if (pushRecipientConfig.dataClass() == null && !listMapComponentModule.isMapEnabled || contentItem !is RecordWithAutoroute) {
                pushRecipientConfig.item(contentItem)
            } else {
                pushRecipientConfig.displayPath(contentItem.autoroutePartDisplayAlias)
            }
        }
        val args = Bundle()
        args.putAll(filterFlags)
        com.jalvivel.core.bundle.ComponentBundles.putModules(args, this, contentItemDetailBundleConfig, contentItemViewConfig, pushRecipientConfig)
        return args
    }

    /**
     * Picks the theme for BookingActivity and sets the item's title on it. On tablets, only API
     * level 26 exactly (O) gets the _26 theme; other tablets get ContentListTheme, and phones get
     * the no-floating theme. A boolean extra argEditPrenotazione=true is added to the built
     * intent.
     */
    fun createIntentToPrenotazEdit(contentItem: ContentItem): Intent {
        val itemViewConfig = ThemableComponentModule()
        itemViewConfig.upIntent(intent)
        itemViewConfig.title(contentItem.titlePartTitle)
        if (isForTablet) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                itemViewConfig.theme(R.style.ContentItemsListHomeTheme_26)
            } else {
                itemViewConfig.theme(R.style.ContentListTheme)
            }
        } else {
            itemViewConfig.theme(R.style.ContentItemsListNoFloatingHomeTheme)
        }
        val intentBuilder = com.jalvivel.core.component.base.IntentBuilders.create()
        intentBuilder.from(this)
        intentBuilder.to(BookingActivity::class.java)
        intentBuilder.put(createBundleEdit(contentItem))
        intentBuilder.put(itemViewConfig)
        return intentBuilder.build()
                .apply { putExtra("argEditPrenotazione", true) }
    }

    /**
     * The isPull flag is not used; pull and non-pull refreshes both go through onRefresh.
     */
    override fun onRefreshList(isPull: Boolean) {
        onRefresh()
    }

    /**
     * Only bookings open a detail screen. The booking's nv_eve_codice_vit is passed as codesito,
     * and that value decides whether the event or the booking itself is shown.
     */
    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        if (contentItem is PrenotazionePrenotazione) {
            val intentBuilder = com.jalvivel.core.component.base.IntentBuilders.create()
            intentBuilder.from(this)
            intentBuilder.to(CustomContentItemDetailActivity::class.java)
            intentBuilder.put(createBundleDetail(contentItem, contentItem.nv_eve_codice_vit))
            val detailIntent = intentBuilder.build()
            startActivity(detailIntent)
        }
    }

    /**
     * Hides the overlay with isGone when visible is false and shows it when true.
     */
    fun isProgressSignalerVisible(visible: Boolean) {
        progressLayout?.let { it.isGone = !visible }
    }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        // Registered here and unregistered in onDestroy, so the listener is held only for the
        // Activity's lifetime.
        EventsLifecycle.register(this)
        // Inflated without a parent and then appended to the content frame, so it is drawn above
        // the layout set up by super.onCreate.
        progressLayout = layoutInflater.inflate(R.layout.progress_overlay, null)
        // The !! throws if the window has no content view.
        findViewById<ViewGroup>(android.R.id.content)!!.addView(progressLayout)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy runs.
        EventsLifecycle.unregister()
        super.onDestroy()
    }
}
