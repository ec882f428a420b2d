/*
 * Opens the restaurants of a tapped restaurant category. On tablets the screen hides its title and
 * uses the dim header, and the list it launches gets a horizontal selection list beside a
 * custom-scroll detail. Each tap resets the stored restaurant filter and builds theme, request,
 * list and detail modules. It then starts RestaurantForCategoryListActivity with those modules
 * plus extras naming the section, the alias and the filter button.
 */
package it.vda.turismo.vdaevents.activity

import android.os.Bundle
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.model.ContentItem
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.RestaurantListAdapter
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.BottoneRistorazione
import it.vda.turismo.vdaevents.model.Ristorazione
import it.vda.turismo.vdaevents.utility.ToolbarStyler

/**
 * The restaurant categories (BottoneRistorazione buttons). A category opens the restaurants of its
 * first list (ElencoRistorazione): the list's alias is the request, and a list with the location
 * filter asks for a town first. A category without a list opens nothing.
 */
class RestaurantListActivity : ContentItemListMapActivity() {

    /**
     * Read once, on first use. onCreate and every tap consult the same value, so this screen and
     * the list it launches agree on phone or tablet layouts.
     */
    private val isForTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        if (isForTablet) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
        }
    }

    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        // This cast throws if the list holds any other item type.
        val category = contentItem as BottoneRistorazione
        // firstOrNull treats a null list and an empty list alike.
        val restaurants = category.elencoRistorazioneContentItems?.firstOrNull() ?: return
        // May be null; it goes unchanged into the request path and into the argDisplayToUse extra.
        val alias = restaurants.elencoRistorazioneVit?.externalUrl

        val detailModule = DetailComponentModule(this)
        detailModule.contentLayout(R.layout.fragment_detail_restaurant)
        val listModule = ListMapComponentModule(this)
        listModule.showMap(false)
        listModule.listAdapterClass(RestaurantListAdapter::class.java)
        listModule.listCellLayout(R.layout.cell_restaurant)
        listModule.label("Categoria ristorazione")
        listModule.listFragmentClass(EventGridModelFragment::class.java)
        // Tablets swap in a horizontal selection list and a list-with-detail content layout;
        // phones change only the detail root.
        if (isForTablet) {
            detailModule.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll)
            listModule.contentLayout(R.layout.activity_content_items_list_detail)
            listModule.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)
        } else {
            detailModule.rootLayout(R.layout.fragment_detail_coordinator_event)
        }
        listModule.detailModule(detailModule)

        // A new category starts without a town and without a search: the filter dialog asks for a
        // town, and its Cancel leaves the category until one is applied.
        getSharedPreferences("PreferencesFilter", MODE_PRIVATE).edit()
            .remove("argIdComuneRestaurant")
            .remove("argVitComuneRestaurant")
            .remove("argIsJustSearchRest")
            .putBoolean("argBoolFilterIcon", false)
            .apply()

        val activityModule = ThemableComponentModule()
        activityModule.title(category.titlePartTitle)
        // Up from the launched screen goes to this activity's own intent.
        activityModule.upIntent(intent)
        val request = PushRecipient()
        request.displayPath(alias)
        request.dataClass(Ristorazione::class.java)

        // The modules are packed in when build runs; the extras below are added to the built
        // intent.
        val detailIntent = IntentBuilders.create().from(this).to(RestaurantForCategoryListActivity::class.java)
            .put(activityModule, request, listModule, detailModule)
            .build()
        detailIntent.putExtra("titleSection", category.titlePartTitle)
        detailIntent.putExtra("argIsRest", true)
        detailIntent.putExtra("argeventSection", EventSection.RESTAURANT.name)
        detailIntent.putExtra("argDisplayToUse", alias)
        // A Boolean? compared with true: both null and false send false.
        detailIntent.putExtra("argBtnFilter", restaurants.localtionFilterValue == true)
        startActivity(detailIntent)
    }
}
