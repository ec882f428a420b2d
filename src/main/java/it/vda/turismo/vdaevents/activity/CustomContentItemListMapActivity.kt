/*
 * Shows events in a list and map layout and builds each detail screen's intent by merging the
 * list's component bundle with navigation, detail and push modules for the chosen event. Search
 * parameters for the grid are rebuilt in getAppliedFilter from a selected town or stored
 * coordinates, the selected terms and a fallback category list kept in shared preferences, then
 * the grid data is refreshed. The "argeventSection" intent extra picks the section, which decides
 * which preference keys are read. Stored coordinates are blanked on every creation, and tablets
 * get a styled toolbar and share actions forwarded to the detail fragment.
 */
package it.vda.turismo.vdaevents.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.edit
import androidx.fragment.app.Fragment

import com.jalvivel.core.AuthError
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.fragment.CustomEventDetailFragment
import it.vda.turismo.vdaevents.fragment.CustomSimpleFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.utility.EventTermManager
import it.vda.turismo.vdaevents.utility.ToolbarStyler

class CustomContentItemListMapActivity : ContentItemListMapActivity() {

    /**
     * Read once from the launching intent and copied into every detail intent by getDetailIntent.
     */
    private val isKidsSection: Boolean by lazy {
        intent.getBooleanExtra("argIsKidsSection", false)
    }

    private val isForTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    private val titleSectionExtra: String? by lazy {
        intent.getStringExtra("titleSection")
    }

    private val tvTitleSection: TextView by lazy {
        findViewById(R.id.tvTitleSection)
    }

    /**
     * Holds town ids, coordinates and the filter icon flag; the second file holds the fallback
     * category list.
     */
    private val preferences: SharedPreferences by lazy {
        getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
    }

    private val preferencesCategory: SharedPreferences by lazy {
        getSharedPreferences("preferencesSeason", Context.MODE_PRIVATE)
    }

    /**
     * Needs the "argeventSection" extra to name an EventSection constant, because unlike
     * sectionType it has no default.
     */
    val selectedManager: EventTermManager by lazy {
        val stringSectionType = intent.getStringExtra("argeventSection")
        EventTermManager(EventSection.valueOf(stringSectionType!!))
    }

    /**
     * Falls back to MONTH when the extra is absent, though valueOf still throws on a name matching
     * no constant.
     */
    private val sectionType: EventSection by lazy {
        val section = intent.getStringExtra("argeventSection")
        if (section != null) EventSection.valueOf(section) else EventSection.MONTH
    }


    // MARK: FILTER

    private fun createDialogFilter() {
        val filterDialog = CustomSimpleFilterDialogFragment()
        // Back presses and outside taps do not dismiss the dialog.
        filterDialog.isCancelable = false
        val bundle = Bundle().apply { putString("argeventSection", sectionType.name) }
        filterDialog.arguments = bundle
        filterDialog.show(supportFragmentManager, "view_filter")
    }

    /**
     * Scans only fragments attached directly to supportFragmentManager and returns the first
     * match, or null if none.
     */
    private val eventGridFragment: Fragment?
        get() {
            for (f in supportFragmentManager.fragments)
                if (f is EventGridModelFragment) return f
            return null
        }

    private val eventDetailFragment: Fragment?
        get() {
            for (f in supportFragmentManager.fragments)
                if (f is CustomEventDetailFragment) return f
            return null
        }

    /**
     * commit() runs later on the main thread, so the detail fragment can still be attached just
     * after this returns.
     */
    private fun resetDetailFragment() {
        val detailFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.detail_container)
        if (detailFragment != null) {
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.remove(detailFragment)
            ft.commit()
        }
    }

    /**
     * Expects a non-null Evento. The push recipient gets "det" set to "dettaglio" and "id" set to
     * the event's vitid, so vitid 42 gives id "42".
     */
    override fun detailBundleForItem(item: ContentItem?): Bundle {
        val mainBundle = listMapComponentModule.bundle()

        val upComponent = ThemableComponentModule()
        upComponent.readContent(this, mainBundle)
        val intent = getDetailUpNavigationIntent(item!!)
        upComponent.upIntent(intent)

        val rateComponent = DetailComponentModule(this)
        rateComponent.readContent(this, mainBundle)

        val pushRecipient = PushRecipient()
        pushRecipient.readContent(this, mainBundle)
        pushRecipient.dataClass(item.javaClass)
        pushRecipient.displayPath(getString(R.string.display_path_vit))
        pushRecipient.extraParameters(mapOf("det" to "dettaglio", "id" to (item as Evento).vitid.toString()))

        val intentBundle = Bundle()
        intentBundle.putAll(mainBundle)
        ComponentBundles.putModules(intentBundle, this, upComponent, rateComponent, pushRecipient)
        return intentBundle
    }

    /**
     * Order matters: the old detail is cleared and the tablet grid goes back to child 0 before the
     * parameters change and the data reloads.
     */
    fun getAppliedFilter() {
        resetDetailFragment()
        if (isForTablet) (eventGridFragment as EventGridModelFragment).positionChild = 0

        val orchardComponentModule = gridFragment.orchardComponentModule
        val modelParams = orchardComponentModule.extraParameters()

        // Only LABORATORY and ANIMATIONS read a town id; every other section gets null and takes
        // the coordinate branch.
        val idl = when (sectionType) {
            EventSection.LABORATORY -> preferences.getString("argVitComuneLab", "")
            EventSection.ANIMATIONS -> preferences.getString("argVitComuneAnim", "")
            else -> null
        }

        // A selected town replaces the position based search, whose coordinates are removed
        if (!idl.isNullOrEmpty()) {
            modelParams["r"] = "r"
            modelParams["idl"] = idl
            modelParams.remove("xy")
        } else {
            modelParams.remove("idl")

            // With long "7.3" and lati "45.7" the request carries r=r and xy "7.3,45.7"; if either
            // is empty, both r and xy are dropped.
            val long = preferences.getString("argCoordLong", "")
            val lati = preferences.getString("argCoordLati", "")
            if (!lati.isNullOrEmpty() && !long.isNullOrEmpty()) {
                modelParams["r"] = "r"
                modelParams["xy"] = "$long,$lati"
            } else {
                modelParams.remove("r")
                modelParams.remove("xy")
            }
        }

        // Category
        val arrayCat = selectedManager.selectedTerms().map { it?.vitValue }.joinToString(",")
        if (arrayCat.isNotEmpty()){
            modelParams["cat"] = arrayCat
        } else {
            // For ANIMATIONS with no selected terms, any "cat" already in the parameters stays.
            // Other sections use the stored list, which may be an empty string.
            if(sectionType != EventSection.ANIMATIONS){
                val stringCat = preferencesCategory.getString("argListVitId", "")
                modelParams["cat"] = stringCat!!
            }
        }

        // The map is written back before refresh so the reload sees the new parameters.
        orchardComponentModule.extraParameters(modelParams)
        gridFragment.dataConnectionModel.refresh()
    }


    override fun getDetailIntent(contentItem: ContentItem): Intent {
        val intentBuilder = IntentBuilders.create()
        intentBuilder.from(this)
        intentBuilder.to(listMapComponentModule.detailActivityClass())
        intentBuilder.put(detailBundleForItem(contentItem))
        val intent = intentBuilder.build()
        intent.putExtra("argIsKidsSection", isKidsSection)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)


        // This runs on every creation, including recreation, so a coordinate search never carries
        // over to a new instance.
        preferences.edit {
            putString("argCoordLati", "")
            putString("argCoordLong", "")
        }

        // tvTitleSection is only looked up on tablets, where the toolbar title is hidden and
        // replaced by the section title extra.
        if (isForTablet) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
            tvTitleSection.text = titleSectionExtra
        }
    }

    // MARK: MENU

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        // The tune action stands in for the removed filter action; its icon is filled when
        // "argBoolFilterIcon" is true.
        menu.removeItem(R.id.action_filter)
        if (preferences.getBoolean("argBoolFilterIcon", false)) {
            menu.findItem(R.id.action_tune).setIcon(R.drawable.ic_filtro_pieno)
        } else {
            menu.findItem(R.id.action_tune).setIcon(R.drawable.ic_filtro_vuoto)
        }
        return true
    }


    override fun onDataLoadFailed(error: AuthError, request: DataModel?) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                // True is returned even when no detail fragment exists, so the base class never
                // handles share.
                if (isForTablet && eventDetailFragment != null) eventDetailFragment!!.onOptionsItemSelected(item)
                true
            }
            R.id.action_tune -> { createDialogFilter(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
