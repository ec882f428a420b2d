package com.jalvivel.core.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jalvivel.core.AuthError
import com.jalvivel.core.R
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.toContentKey
import com.jalvivel.core.widget.SnackbarUtil

/**
 * A list screen configured by the [ListMapComponentModule] of its intent: its layout (the
 * module's content layout, else a plain one) holds `@id/list_fragment_container`, where the
 * module's list fragment ([gridFragment]) goes with the intent's extras as arguments (so the
 * request travels there). A chosen item opens its detail: in `@id/detail_container` on tablets
 * whose layout has one, else in the module's detail activity.
 */
open class ContentItemListMapActivity : LoginAndPrivacyActivity(), OnContentItemSelectedListener {

    /** Which fragment [getFragmentCreationExtras] completes the arguments of. */
    enum class FragmentMode { LIST, DETAIL }

    val listMapComponentModule: ListMapComponentModule by lazy {
        ListMapComponentModule(this).apply { readContent(this@ContentItemListMapActivity, intent.extras ?: Bundle()) }
    }

    val gridFragment: ContentItemGridModelFragment
        get() = supportFragmentManager.findFragmentById(R.id.list_fragment_container) as ContentItemGridModelFragment

    override fun mainLayout(): Int = listMapComponentModule.contentLayout().takeIf { it != 0 } ?: R.layout.activity_content_items_list

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        if (themableComponentModule?.title() == null) listMapComponentModule.label()?.let { title = it }
        if (savedInstanceState == null) {
            val fragmentClass = listMapComponentModule.listFragmentClass() ?: ContentItemGridModelFragment::class.java
            val fragment = fragmentClass.getConstructor().newInstance() as Fragment
            fragment.arguments = Bundle(intent.extras ?: Bundle()).apply { getFragmentCreationExtras(FragmentMode.LIST)?.let { putAll(it) } }
            supportFragmentManager.beginTransaction().replace(R.id.list_fragment_container, fragment).commitNow()
        }
    }

    /** Extras added to the arguments of the list or detail fragment this screen creates. */
    open fun getFragmentCreationExtras(mode: FragmentMode): Bundle? = null

    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        (application as? JalvivelApplication)?.logSelectContent(contentItem, null)
        val detailIntent = getDetailIntent(contentItem)
        if (resources.getBoolean(R.bool.is_tablet) && findViewById<View?>(R.id.detail_container) != null) {
            val arguments = Bundle(detailIntent.extras ?: Bundle()).apply { getFragmentCreationExtras(FragmentMode.DETAIL)?.let { putAll(it) } }
            val detailFragment = (application as JalvivelApplication)
                .instantiateDetailFragmentForClass(contentItem.javaClass.simpleName.toContentKey(), arguments)
            if (detailFragment != null) {
                supportFragmentManager.beginTransaction().replace(R.id.detail_container, detailFragment).commit()
            }
        } else {
            startActivity(detailIntent)
        }
    }

    override fun onContentItemInEvidence(sender: Any, contentItem: ContentItem) {
    }

    override fun onContentItemNoMoreInEvidence(sender: Any, contentItem: ContentItem) {
    }

    /** The intent of [contentItem]'s detail: the module's detail activity with [detailBundleForItem]. */
    open fun getDetailIntent(contentItem: ContentItem): Intent =
        IntentBuilders.create().from(this).to(listMapComponentModule.detailActivityClass()).put(detailBundleForItem(contentItem)).build()

    /**
     * The detail's extras: the list's arguments (with the detail module), up navigation back to
     * this screen, and the item's request: by its display alias when it has one, else the item
     * itself.
     */
    open fun detailBundleForItem(item: ContentItem?): Bundle {
        val bundle = Bundle(listMapComponentModule.bundle())
        val upModule = ThemableComponentModule()
        val request = PushRecipient()
        if (item != null) {
            upModule.upIntent(getDetailUpNavigationIntent(item))
            request.dataClass(item.javaClass)
            if (item is RecordWithAutoroute) request.displayPath(item.autoroutePartDisplayAlias) else request.item(item)
        }
        ComponentBundles.putModules(bundle, this, upModule, request)
        return bundle
    }

    /** Where "up" leads from [contentItem]'s detail: back to this screen. */
    fun getDetailUpNavigationIntent(contentItem: ContentItem): Intent = intent

    /** The list's request failed: says so. */
    open fun onDataLoadFailed(error: AuthError, data: DataModel?) {
        SnackbarUtil.make(mCoordinator, R.string.content_item_load_failed, Snackbar.LENGTH_LONG).show()
    }

    /** Loads the list again. */
    open fun onRefreshList(showBusyIndicator: Boolean) {
        onRefresh()
    }

    fun onRefresh() {
        gridFragment.showProgress(true)
        gridFragment.dataConnectionModel.refresh()
    }
}
