/*
 * Kids section screen. On creation it disables the select button, then loads the laboratory sub
 * terms through a data connection; the result observer joins their vit values into listVitId,
 * stores the string in preferences and enables the button. The error observer keeps the button
 * disabled. Clicks open either the laboratory list, passing listVitId, or the events screen, with
 * tablet and phone variants chosen by isForTablet. Choosing a content item builds an intent for
 * CustomContentItemListMapActivity that lists Evento items filtered by that term's vit value.
 */
package it.vda.turismo.vdaevents.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.cache.CacheManager
import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.KidsEventAdapter
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.TermPart
import it.vda.turismo.vdaevents.utility.ToolbarStyler

class KidsListActivity : ContentItemListMapActivity(), View.OnClickListener {

    /**
     * Lazy, so the resource is read on first use in onCreate or later, once resources are
     * available.
     */
    private val isForTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Holds an empty model until getSeasonValue replaces it with the instance from
     * ViewModelProvider.
     */
    private var seasonOrchardConnection: DataConnectionModel = DataConnectionModel()

    /**
     * Private preferences file; getSeasonValue writes the joined vit values to it under
     * "argListVitId".
     */
    private val preferences: SharedPreferences by lazy {
        getSharedPreferences("preferencesSeason", Context.MODE_PRIVATE)
    }

    // comma separated vit values of the laboratory sub terms
    private var listVitId: String = ""

    /**
     * Shows the progress view, requests the sub terms as TermPart items, and lets the two
     * observers below hide the progress again and set the button state.
     */
    private fun getSeasonValue() {
        findViewById<View>(R.id.progress)?.visibility = View.VISIBLE
        val pushRecipient = PushRecipient()
        pushRecipient.displayPath(getString(R.string.orchard_display_laboratori_category))
        pushRecipient.extraParameters(mapOf(
                "resultTarget" to "SubTerms"
        ))
        pushRecipient.dataClass(TermPart::class.java)
        // ViewModelProvider returns the model already stored under this key for the activity, or
        // creates one of the connection class, so the same model survives configuration changes.
        seasonOrchardConnection = ViewModelProvider(this).get(
                CacheManager.getInstance().getModelKey(pushRecipient),
                pushRecipient.connectionClass()
        )
        // Observers are attached after load; LiveData hands its latest value to an observer when
        // it becomes active, so an early result still reaches the observer.
        seasonOrchardConnection.load(pushRecipient, RequestOptions(), LoadOptions())

        seasonOrchardConnection.result().observe(this, Observer { value: DataModel? ->
            findViewById<View>(R.id.progress)?.visibility = View.GONE
            // On a null or empty result listVitId keeps its previous value, empty at first, and
            // the button stays disabled.
            if (value != null && !value.items.isEmpty()) {
                // Joined without a trailing comma: terms with vit values 12 and 34 give "12,34".
                var vitId = ""
                for (term in value.items as List<TermPart>) {
                    if (vitId.isNotEmpty()) {
                        vitId += ","
                    }
                    vitId += term.vitValue
                }
                listVitId = vitId

                // apply saves the value to disk in the background without blocking the UI thread.
                val editor = preferences.edit()
                editor.putString("argListVitId", listVitId)
                editor.apply()
                Log.e("TESTKID", "if")
                findViewById<View>(R.id.btn_select_kids)?.isEnabled = true
            } else {
                Log.e("TESTKID", "else")
                findViewById<View>(R.id.btn_select_kids)?.isEnabled = false
            }
        })

        // The progress view is hidden on every emission, but the button is only disabled when an
        // error is actually present.
        seasonOrchardConnection.error().observe(this, Observer { error: AuthError? ->
            findViewById<View>(R.id.progress)?.visibility = View.GONE
            if (error != null) {
                Log.e("TESTKID", "error")
                findViewById<View>(R.id.btn_select_kids)?.isEnabled = false
            }
        })
    }

    /**
     * Left empty because load failures are handled by the error() observer in getSeasonValue.
     */
    override fun onDataLoadFailed(error: AuthError, value: DataModel?) {}

    /**
     * listVitId is complete here because the select button is enabled only after a successful
     * load.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_select_kids -> {
                // Tablets get the scrolling laboratory screen and phones the plain one; both
                // receive the same vit list.
                if (isForTablet) {
                    startActivity(
                            NavigationDataSource.NavigationIntentFactory.createLaboratoryScrollIntent(this, intent, listVitId)
                    )
                } else {
                    startActivity(
                            NavigationDataSource.NavigationIntentFactory.createLaboratoryIntent(this, intent, listVitId)
                    )
                }
            }
            R.id.btn_back_to_events -> {
                startActivity(
                        NavigationDataSource.NavigationIntentFactory.createAnimazioniIntent(this, intent)
                )
            }
        }
    }

    /**
     * super must run first so the layout is inflated before findViewById and mToolbar are used.
     */
    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        // On tablets the title is hidden and the toolbar gets the dimmed header background.
        if (isForTablet) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
        }
        // enabled once the sub terms have been loaded
        findViewById<View>(R.id.btn_select_kids)?.isEnabled = false
        findViewById<View>(R.id.btn_select_kids)?.setOnClickListener(this)
        findViewById<View>(R.id.btn_back_to_events)?.setOnClickListener(this)
        getSeasonValue()
    }

    /**
     * contentItem must be a TermPart, because the cast below fails otherwise. sender only feeds
     * the list bundle when it is itself a TermPart.
     */
    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {

        val detailBuilder = DetailComponentModule(this)
        detailBuilder.contentLayout(R.layout.fragment_detail_event_custom)
        val listBuilder = ListMapComponentModule(this)
        listBuilder.showMap(false)
        listBuilder.listAdapterClass(KidsEventAdapter::class.java)
        listBuilder.listCellLayout(R.layout.cell_laboratory_event)
        listBuilder.label("Categoria laboratorio")
        // Name and Vit fall back to empty strings, so the bundle never holds null for these keys.
        if (sender is TermPart) {
            val args: Bundle = listBuilder.bundle()
            args.putString("Name", sender.name ?: "")
            args.putString("Vit", sender.vitValue ?: "")
        }
        listBuilder.listFragmentClass(EventGridModelFragment::class.java)
        // The tablet layouts use the horizontal selection list and the scrolling kids detail root;
        // phones only change the detail root.
        if (isForTablet) {
            detailBuilder.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll_kids)
            listBuilder.contentLayout(R.layout.activity_content_items_list_detail)
            listBuilder.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)
        } else {
            detailBuilder.rootLayout(R.layout.fragment_detail_coordinator_event)
        }
        listBuilder.detailModule(detailBuilder)

        val builder = IntentBuilders.create()
        builder.from(this)
        builder.to(CustomContentItemListMapActivity::class.java)

        val termPage = ThemableComponentModule()
        val term = contentItem as TermPart
        termPage.title(term.name)
        // This still refers to the activity's own intent, because the local val intent further
        // down is not yet declared.
        termPage.upIntent(intent)

        val req = PushRecipient()
        req.pageSize(-1)
        // Filters events by the term's vit value, with the kids and ric flags set to "1".
        req.extraParameters(mapOf("cat" to "${term.vitValue}", "kids" to "1", "ric" to "1"))
        req.dataClass(Evento::class.java)
        req.displayPath(this.resources.getString(R.string.display_path_vit))

        // The page, request, list and detail modules are all passed to the builder in a single put
        // call.
        builder.put(
                termPage,
                req,
                listBuilder,
                detailBuilder
        )

        // This local intent shadows the activity's intent; the extras below go only to the new
        // screen.
        val intent = builder.build()
        intent.putExtra("titleSection", term.name)
        intent.putExtra("icon", term.iconFirstMediaUrl)
        intent.putExtra("argIsLab", true)
        intent.putExtra("argIsKidsSection", true)
        intent.putExtra("argeventSection", EventSection.LABORATORY.name)

        startActivity(intent)
    }
}
