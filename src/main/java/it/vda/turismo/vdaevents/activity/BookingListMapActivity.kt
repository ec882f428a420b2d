/*
 * Shows a list and map of bookable events and, above it, the title and first gallery image of one
 * event looked up from the intent's identifier extras. Tapping an EventiPrenotazione with seats
 * left starts BookingActivity with the cluster bundle, a route to the item and a theme, and
 * requires login. The activity registers itself with the EventsLifecycle hooks in onCreate and
 * unregisters in onDestroy, so the listener is active only while the activity exists.
 */
package it.vda.turismo.vdaevents.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.media.widget.LoadableImageView
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithGallery
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.component.module.ThemableComponentModule
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.TopEvent
import it.vda.turismo.vdaevents.utility.EventsLifecycle

class BookingListMapActivity : ContentItemListMapActivity(), EventsLifecycle.LifecycleListener {
    /**
     * Placeholder until onCreate replaces it with the ViewModel-held connection whose result
     * drives the header.
     */
    private var eventOrchardConnection: com.jalvivel.core.data.DataConnectionModel = com.jalvivel.core.data.DataConnectionModel()


    private val stringIdentifierEv: String? by lazy { intent.getStringExtra("identifierTestString") }
    /**
     * -1 is the default when the extra is absent; onCreate treats any value of 0 or more as set.
     */
    private val identifierEv: Long by lazy { intent.getLongExtra("identifierTestLong", -1) }
    private val isForTablet by lazy { resources.getBoolean(R.bool.is_tablet) }
    /**
     * Looked up on first access with !!, so the layout must contain these views or the header
     * update throws NullPointerException.
     */
    private val tvTitleEventoSection: TextView by lazy { findViewById<TextView>(R.id.tvTitleEvento)!! }
    private val imEventoSection: LoadableImageView by lazy { findViewById<LoadableImageView>(R.id.imEvento)!! }

    /**
     * showBusyIndicator is ignored; every refresh request goes through onRefresh.
     */
    override fun onRefreshList(showBusyIndicator: Boolean) {
        onRefresh()
    }

    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        if (contentItem is EventiPrenotazione) {
            // Seats are the sum of the two remaining-seat counts, each taken as 0 when null; 3 and
            // null give 3 and open booking, while null and null give 0 and the tap does nothing.
            val posti =
                (contentItem.nv_posti_rimasti_rid?.toLong() ?: 0L) + (contentItem.nv_posti_rimasti_int?.toLong() ?: 0L)
            if (posti != 0L) {
                val detailInputInfo = ThemableComponentModule()
                detailInputInfo.upIntent(intent)
                detailInputInfo.title(contentItem.nv_titolo)
                if (isForTablet) {
                    // Tablets on API 26 exactly get a separate theme; tablets on other versions
                    // use ContentListTheme.
                    if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O)
                        detailInputInfo.theme(R.style.ContentItemsListHomeTheme_26)
                    else
                        detailInputInfo.theme(R.style.ContentListTheme)
                } else {
                    detailInputInfo.theme(R.style.ContentItemsListNoFloatingHomeTheme)
                }
                com.jalvivel.core.component.base.IntentBuilders.create()
                    .from(this)
                    .to(BookingActivity::class.java)
                    .put(createBundle(contentItem))
                    .put(detailInputInfo, com.jalvivel.core.component.module.RequestOptions().apply { isLoginRequired = true })
                    .build()
                    .let { startActivity(it) }
            }
        }
    }

    /**
     * Builds the booking extras from a copy of the list-map component's bundle plus a
     * PushRecipient route read from that same bundle and pointed at this item's class.
     */
    private fun createBundle(item: ContentItem): Bundle {
        val mapClusterBundle: Bundle = listMapComponentModule.bundle()
        com.jalvivel.core.component.module.DetailComponentModule(this).readContent(this, mapClusterBundle)
        val route = com.jalvivel.core.component.module.PushRecipient()
        route.readContent(this, mapClusterBundle)
        route.dataClass(item.javaClass)
        // && binds tighter than ||: items that are not RecordWithAutoroute, or routes with no dataClass()
        // while isMapEnabled is false, go by item; the rest go by autoroute alias.
        if (route.dataClass() == null && !listMapComponentModule.isMapEnabled || item !is RecordWithAutoroute) {
            route.item(item)
        } else {
            route.displayPath(item.autoroutePartDisplayAlias)
        }

        // The cluster bundle is copied first, so putModules writes into the new bundle only.
        val locationBundle = Bundle()
        locationBundle.putAll(mapClusterBundle)
        com.jalvivel.core.bundle.ComponentBundles.putModules(locationBundle, this, route)
        return locationBundle
    }


    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        EventsLifecycle.LifecycleHooks.register(this)
        // The numeric identifier takes priority and targets TopEvent. Only without it is a
        // non-empty string identifier used, targeting Evento. With neither extra, the recipient is
        // loaded with no identifier or data class set here.
        val pushRecipient = com.jalvivel.core.component.module.PushRecipient()
        if (identifierEv >= 0) {
            pushRecipient.identifier(identifierEv)
            pushRecipient.dataClass(TopEvent::class.java)
        } else if (!stringIdentifierEv.isNullOrEmpty()) {
            pushRecipient.stringIdentifier(stringIdentifierEv)
            pushRecipient.dataClass(Evento::class.java)
        }


        // ViewModelProvider keeps one instance per key getModelKey(), so it survives configuration changes.
        eventOrchardConnection =
            ViewModelProvider(this).get(com.jalvivel.core.cache.CacheManager.getInstance().getModelKey(pushRecipient), pushRecipient.connectionClass())

        eventOrchardConnection.load(pushRecipient, com.jalvivel.core.component.module.RequestOptions(), com.jalvivel.core.LoadOptions())

        // Only the first result item is shown, and the image appears only when that item has a
        // gallery whose first entry is a MediaPart; an empty result leaves the header unchanged.
        eventOrchardConnection.result().observe(this, { wrapper ->
            (wrapper.items.firstOrNull() as? ContentItem)?.apply {
                tvTitleEventoSection.text = titlePartTitle
                (this as? ContentItemWithGallery)?.let {
                    (it.galleryMediaParts.firstOrNull() as? MediaPart)
                            ?.let { galleryFirst ->
                                com.jalvivel.core.media.loader.RequestBuilder
                                        .create(this@BookingListMapActivity, imEventoSection)
                                        .mediaPart(galleryFirst)
                                        .load()
                            }
                }
            }
        })
    }


    override fun onDestroy() {
        // Mirrors the register call in onCreate.
        EventsLifecycle.LifecycleHooks.unregister()
        super.onDestroy()
    }


}
