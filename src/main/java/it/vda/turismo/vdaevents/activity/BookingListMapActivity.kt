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
import com.jalvivel.core.o.c.g_2
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.TopEvent
import it.vda.turismo.vdaevents.utility.EventsLifecycle

class BookingListMapActivity : ContentItemListMapActivity(), EventsLifecycle.LifecycleListener {
    private var eventOrchardConnection: com.jalvivel.core.q.c = com.jalvivel.core.q.c()


    private val stringIdentifierEv: String? by lazy { intent.getStringExtra("identifierTestString") }
    /**
     * -1 means no numeric id was passed; 0 still counts as a valid id.
     */
    private val identifierEv: Long by lazy { intent.getLongExtra("identifierTestLong", -1) }
    private val isForTablet by lazy { resources.getBoolean(R.bool.is_tablet) }
    private val tvTitleEventoSection: TextView by lazy { findViewById<TextView>(R.id.tvTitleEvento) }
    private val imEventoSection: LoadableImageView by lazy { findViewById<LoadableImageView>(R.id.imEvento) }

    override fun onRefreshList(showBusyIndicator: Boolean) {
        onRefresh()
    }

    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        if (contentItem is EventiPrenotazione) {
            // Null counts are treated as zero, e.g. 2 and null give 2 and the booking opens; if
            // both are zero or null the tap does nothing.
            val posti =
                (contentItem.nv_posti_rimasti_rid?.toLong() ?: 0L) + (contentItem.nv_posti_rimasti_int?.toLong() ?: 0L)
            if (posti != 0L) {
                val detailInputInfo = g_2()
                detailInputInfo.j(intent)
                detailInputInfo.i(contentItem.nv_titolo)
                if (isForTablet) {
                    // Only API 26 exactly gets the _26 tablet theme.
                    if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O)
                        detailInputInfo.h(R.style.ContentItemsListHomeTheme_26)
                    else
                        detailInputInfo.h(R.style.ContentListTheme)
                } else {
                    detailInputInfo.h(R.style.ContentItemsListNoFloatingHomeTheme)
                }
                com.jalvivel.core.o.b.c.e()
                    .c(this)
                    .j(BookingActivity::class.java)
                    .e(createBundle(contentItem))
                    .h(detailInputInfo, com.jalvivel.core.o.c.c().apply { f(true) })
                    .a()
                    .let { startActivity(it) }
            }
        }
    }

    private fun createBundle(item: ContentItem): Bundle {
        val mapClusterBundle: Bundle = listMapComponentModule.m()
        com.jalvivel.core.o.c.a(this).c(this, mapClusterBundle)
        val route = com.jalvivel.core.o.c.e_2()
        route.c(this, mapClusterBundle)
        route.d(item.javaClass)
        // && binds tighter than ||: items that are not RecordWithAutoroute, or routes with no k()
        // while t() is false, go by item; the rest go by autoroute alias.
        if (route.k() == null && !listMapComponentModule.t() || item !is RecordWithAutoroute) {
            route.z(item)
        } else {
            route.g(item.autoroutePartDisplayAlias)
        }

        // The cluster bundle is copied first, so f() writes into the new bundle only.
        val locationBundle = Bundle()
        locationBundle.putAll(mapClusterBundle)
        com.jalvivel.core.r.c.f(locationBundle, this, route)
        return locationBundle
    }


    override fun onCreate(savedInstanceState: Bundle?, viewId: Int) {
        super.onCreate(savedInstanceState, viewId)
        // Registered here and unregistered in onDestroy before super, pairing one listener per
        // activity.
        EventsLifecycle.LifecycleHooks.register(this)
        val pushRecipient = com.jalvivel.core.o.c.e_2()
        // A numeric id wins over a string id; with neither, the recipient gets no id or class.
        if (identifierEv >= 0) {
            pushRecipient.A(identifierEv)
            pushRecipient.d(TopEvent::class.java)
        } else if (!stringIdentifierEv.isNullOrEmpty()) {
            pushRecipient.B(stringIdentifierEv)
            pushRecipient.d(Evento::class.java)
        }


        // ViewModelProvider keeps one instance per key j(), so it survives configuration changes.
        eventOrchardConnection =
            ViewModelProvider(this).get(com.jalvivel.core.n.c.a_4.a().d(pushRecipient), pushRecipient.j())

        eventOrchardConnection.t(pushRecipient, com.jalvivel.core.o.c.c(), com.jalvivel.core.h_2())

        eventOrchardConnection.y().observe(this, { wrapper ->
            (wrapper.b().firstOrNull() as ContentItem).apply {
                tvTitleEventoSection.text = titlePartTitle
                (this as? ContentItemWithGallery)?.let {
                    (it.galleryMediaParts.firstOrNull() as? MediaPart)
                            ?.let { galleryFirst ->
                                com.jalvivel.core.media.loader.e_2
                                        .d(this@BookingListMapActivity, imEventoSection)
                                        .e(galleryFirst)
                                        .d()
                            }
                }
            }
        })
    }


    override fun onDestroy() {
        EventsLifecycle.LifecycleHooks.unregister()
        super.onDestroy()
    }


}
