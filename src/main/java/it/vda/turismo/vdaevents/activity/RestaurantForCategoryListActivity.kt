/*
 * Shows a list/map of content items for the section named in the launch intent. It can open a
 * filter dialog, and a saved flag keeps that dialog from reopening when the activity is recreated.
 * When the filter is applied, getAppliedFilter resets the detail pane, rewrites the grid's request
 * parameters from shared preferences and reloads the data. Detail screens are opened through
 * getDetailIntent, which packs three component modules and item-specific parameters into the
 * intent extras.
 */
package it.vda.turismo.vdaevents.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalvivel.core.AuthError
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.fragment.CustomFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Ristorazione
import it.vda.turismo.vdaevents.utility.ToolbarStyler

class RestaurantForCategoryListActivity : ContentItemListMapActivity() {


    /**
     * Both lazy lookups run on first access, so they must not be read before onCreate has set the
     * layout and resources.
     */
    private val tvTitleSection by lazy { findViewById<TextView>(R.id.tv_section_title) }
    private val isForTablet by lazy { resources.getBoolean(R.bool.is_tablet) }
    /**
     * Read from the "argBtnFilter" extra in onCreate; it decides both whether the dialog opens
     * automatically and whether the filter menu is inflated.
     */
    private var haveFilter: Boolean = false
    /**
     * The "argeventSection" extra must hold an exact EventSection name: if it is missing, the !!
     * throws, and an unknown name makes valueOf throw IllegalArgumentException.
     */
    val sectionType by lazy { EventSection.valueOf(intent.getStringExtra("argeventSection")!!) }
    private val preferences by lazy { getSharedPreferences("PreferencesFilter", MODE_PRIVATE)}
    /**
     * Written in onSaveInstanceState and restored in onCreate, so a rotation does not show the
     * filter dialog a second time.
     */
    private var isAlreadyOpen: Boolean = false


    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, and it gets the section
     * name under the same key this activity reads.
     */
    private fun createDialogFilter() {
        val showDialogFilter = CustomFilterDialogFragment()
        showDialogFilter.isCancelable = false
        val bundle = Bundle()
        bundle.putString("argeventSection", sectionType.name)
        showDialogFilter.arguments = bundle
        showDialogFilter.show(supportFragmentManager, "view_filter")
    }


    /**
     * Returns the first attached EventGridModelFragment, or null if none is attached.
     */
    private fun getEventGridFragment(): Fragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is EventGridModelFragment) {
                return fragment
            }
        }
        return null
    }

    /**
     * The removal is committed asynchronously, so the detail container may still hold the fragment
     * until the transaction runs.
     */
    private fun resetDetailFragment() {
        val detailFragment = supportFragmentManager.findFragmentById(R.id.detail_container)
        if (detailFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(detailFragment)
            transaction.commit()
        }
    }

    /**
     * Each module reads the same base bundle from the list-map module; the result is a copy of
     * that bundle with the three modules added. A null item fails at the !!, and any item that is
     * not a Ristorazione fails at the cast.
     */
    override fun detailBundleForItem(item: ContentItem?): Bundle {
        val bundle = listMapComponentModule.bundle()
        val builder = ThemableComponentModule()
        builder.readContent(this, bundle)
        builder.upIntent(this.getDetailUpNavigationIntent(item!!))
        val detailModule = DetailComponentModule(this)
        detailModule.readContent(this, bundle)

        val restaurantItem: Ristorazione = item as Ristorazione
        val vitIdObj = restaurantItem.vitId.toString()

        val orchardModule = PushRecipient()
        orchardModule.readContent(this, bundle)
        orchardModule.dataClass(restaurantItem::class.java)
        orchardModule.displayPath(getString(R.string.display_path_dett_ristorazione))
        orchardModule.extraParameters(
            mapOf(
                "scheda" to "${restaurantItem.nomeLogico}",
                "vit" to vitIdObj
            )
        )
        val extras = Bundle()
        extras.putAll(bundle)
        ComponentBundles.putModules(extras, this, builder, detailModule, orchardModule)
        return extras
    }

    /**
     * Clears the detail pane and, on tablets, resets the grid's selected child to 0 before
     * changing the request and reloading the data.
     */
    fun getAppliedFilter() {
        resetDetailFragment()
        if (isForTablet) {
            val eventGridFragment = getEventGridFragment()
            (eventGridFragment as EventGridModelFragment).positionChild = 0
        }
        var componentModule = gridFragment.orchardComponentModule
        componentModule.displayPath(this.intent.getStringExtra("argDisplayToUse"))

        val parameters = componentModule.extraParameters()
        // "idl" is always removed first and only added back for a non-empty preference, so
        // clearing the filter also drops the earlier value from the request.
        parameters.remove("idl")

        // Only the RESTAURANT section reads the stored value; every other section yields null and
        // so sends no "idl".
        val comuneVit = when (sectionType) {
            EventSection.RESTAURANT -> {
                preferences.getString("argVitComuneRestaurant", "")

            }
            else -> null
        }

        if (!(comuneVit == null || comuneVit.isEmpty())) {
                parameters["idl"] = comuneVit
            }
        componentModule.extraParameters(parameters)
        gridFragment.dataConnectionModel.refresh()
    }

    /**
     * The intent targets the detail activity class configured in the list-map module and carries
     * the bundle built by detailBundleForItem.
     */
    override fun getDetailIntent(contentItem: ContentItem): Intent {
        val detailIntentBuilder = IntentBuilders.create()
        detailIntentBuilder.from(this)
        detailIntentBuilder.to(listMapComponentModule.detailActivityClass())
        detailIntentBuilder.put(this.detailBundleForItem(contentItem))
        return detailIntentBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        this.supportActionBar?.subtitle = ""

        // Each launch clears the stored coordinates in the shared "PreferencesFilter" preferences.
        val edit = preferences.edit()
        edit.putString("argCoordLati","")
        edit.putString("argCoordLong","")
        edit.apply()

        haveFilter = intent.getBooleanExtra("argBtnFilter", false)
        // The flag is restored before the check below, so on recreation the dialog is only created
        // if it had not been opened yet.
        if (savedInstanceState != null) {
            isAlreadyOpen = savedInstanceState.getBoolean("isAlreadyOpen")
        }
        if (haveFilter) {
            if (!isAlreadyOpen) {
                isAlreadyOpen = true
                createDialogFilter()
            }
        }

        // On tablets the toolbar title is hidden and the section title from the "titleSection"
        // extra is shown in a separate TextView.
        if (isForTablet) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
            tvTitleSection.text = intent.getStringExtra("titleSection")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The icon reflects the stored "argBoolFilterIcon" value. When there is no filter the menu
        // stays empty, but the method still returns true.
        if(haveFilter) {
            menuInflater.inflate(R.menu.menu_filter, menu)
            menu.removeItem(R.id.action_tune)
            val isFilterIconFull = preferences.getBoolean("argBoolFilterIcon", false)
            if (isFilterIconFull) {
                menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_filtro_pieno)
            } else {
                menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_filtro_vuoto)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                createDialogFilter()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAlreadyOpen",isAlreadyOpen)

    }

    override fun onDataLoadFailed(error: AuthError, data: DataModel?) {
        // Load failures are ignored on this screen
    }
}
