/*
 * Builds a tabbed form from the module's content definition and posts what its tabs produce.
 * onCreate wires the tab bar and save button, then either builds the tabs at once from an empty
 * JSON object or waits for the module's request to load the item being edited and builds them from
 * that item's JSON. showTabs creates one ViewToJson fragment per tab and keeps each, with the data
 * it read, in pages, which showPage and save walk by index. save asks every page to validate, then
 * to fill one shared JsonObject, and posts it; only a successful answer closes the screen.
 */
package com.jalvivel.contentcreation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.R
import com.jalvivel.core.RemoteRequestDispatcher
import com.jalvivel.core.app.LoginAndPrivacyActivity
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.cache.RequestCacheManager
import com.jalvivel.core.component.annotation.Inject
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.data.ContentParser
import com.jalvivel.core.network.RemoteRequest
import com.jalvivel.core.widget.SnackbarUtil

/**
 * A content-creation form: the tabs of its [ContentCreationInfo]'s definition, each a
 * [ViewToJson] fragment. When the definition edits existing content, the tabs start from the
 * item the module's request loads (as JSON). Save checks every tab, has each write its data into
 * one JSON object with the content type, and sends it (POST, with the signed-in user's session
 * when the [RequestOptions] ask for it); once saved, the screen closes.
 */
open class ContentCreationActivity : LoginAndPrivacyActivity() {

    /**
     * Pairs a tab's fragment with the info it was built from and the data its deserializeData
     * returned; save hands both back to that same fragment.
     */
    private class Page(val fragment: ViewToJson, val info: ContentCreationInfo.CreationInfo, val data: Any)

    /**
     * Read through definition(), which throws when no definition was set.
     */
    @Inject
    private lateinit var contentCreationInfo: ContentCreationInfo

    /**
     * Used as the options of the edited item's load and, through isLoginRequired, to decide
     * whether the save goes out with the signed-in user's session.
     */
    @Inject
    private lateinit var requestOptions: RequestOptions

    /**
     * Kept in the order of the definition's tabs, so a tab position is also an index here.
     */
    private val pages = ArrayList<Page>()

    override fun mainLayout(): Int = R.layout.activity_content_creation

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)
        // Switching tabs only shows one fragment and hides the others, so each fragment keeps its
        // state and data.
        findViewById<TabLayout>(R.id.creationTabs)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        findViewById<View>(R.id.creationSaveButton)!!.setOnClickListener { save() }
        val recipient = contentCreationInfo.recipient()
        // New content, or no request to load from: every tab starts from an empty object.
        if (!contentCreationInfo.definition().editsExisting || recipient == null) {
            showTabs("{}")
            return
        }
        // ViewModelProvider returns the same model for the same key, so the cache manager's key
        // for this recipient picks which model loads it.
        val model = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(recipient), recipient.connectionClass())
        // Only the first loaded item is edited; it is turned back into JSON so each fragment can
        // read its own part, and an empty result gives "{}" as for new content.
        model.result().observe(this) { result -> showTabs(result.items.firstOrNull()?.let { ContentParser.GSON.toJson(it) } ?: "{}") }
        // A failed load only shows a message; showTabs is not called, so no tabs appear.
        model.error().observe(this) { SnackbarUtil.make(mCoordinator, R.string.creation_load_failed, Snackbar.LENGTH_LONG).show() }
        model.load(recipient, requestOptions, LoadOptions())
    }

    /** The fragment of a [CreationTab.TabInfo] tab: the framework's policy answers tab. */
    open fun createFragmentForTab(info: CreationTab.TabInfo): ViewToJson = PolicyAnswersFragment()

    /** Makes a fragment for each tab, reading its data from [savedData], and shows the first. */
    private fun showTabs(savedData: String) {
        findViewById<View>(android.R.id.progress)!!.visibility = View.GONE
        val definition = contentCreationInfo.definition()
        val tabs = findViewById<TabLayout>(R.id.creationTabs)!!
        val transaction = supportFragmentManager.beginTransaction()
        // Drops fragments added earlier under the tab tag, such as ones the fragment manager
        // restored after recreation or ones from an earlier result, so each tab ends up with one
        // fragment.
        supportFragmentManager.fragments.filter { it.tag?.startsWith(TAB_TAG) == true }.forEach { transaction.remove(it) }
        pages.clear()
        definition.tabs.forEachIndexed { index, tab ->
            val fragment = when (tab) {
                is CreationTab.FragmentTab -> createFragmentForTab(tab.info)
                is CreationTab.TabInfo -> createFragmentForTab(tab)
                is CreationTab.Field -> FieldsFragment()
            }
            val info = ContentCreationInfo.CreationInfo(tab)
            // Each fragment reads its data here, before its view exists; its onCreateView then
            // builds on what it read.
            pages.add(Page(fragment, info, fragment.deserializeData(this, info, ContentParser.GSON, savedData)))
            // Tags are TAB_TAG plus the index, e.g. "creationTab0", which is what the removal
            // above matches.
            transaction.add(R.id.creationContainer, fragment as Fragment, TAB_TAG + index)
            if (index > 0) transaction.hide(fragment)
        }
        // commitNow puts the fragments in place before the tabs exist; adding the first tab
        // selects it and calls showPage(0), whose transaction works on these fragments.
        transaction.commitNow()
        tabs.removeAllTabs()
        definition.tabs.forEach { tabs.addTab(tabs.newTab().setText(it.title)) }
    }

    private fun showPage(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { index, page ->
            if (index == position) transaction.show(page.fragment as Fragment) else transaction.hide(page.fragment as Fragment)
        }
        transaction.commit()
    }

    private fun save() {
        // Every tab is checked before any of them writes; the first tab that fails is selected so
        // the user sees it, and nothing is sent.
        pages.forEachIndexed { index, page ->
            if (!page.fragment.validateData(this, page.info, page.data)) {
                findViewById<TabLayout>(R.id.creationTabs)!!.getTabAt(index)?.select()
                return
            }
        }
        val definition = contentCreationInfo.definition()
        // All tabs write into this one object, e.g. a fields tab adds "TagIds": [3, 7] beside
        // ContentType.
        val parameters = JsonObject().apply { addProperty("ContentType", definition.contentType) }
        for (page in pages) {
            // A tab returning false ends the save without a message, and what earlier tabs wrote
            // is discarded.
            if (!page.fragment.fillParameters(this, page.info, page.data, parameters)) return
        }
        val request = RemoteRequest(this)
        request.method = RemoteRequest.Method.POST
        request.path = definition.savePath ?: RequestCacheManager.CONTENT_PATH
        request.body = parameters
        val saveButton = findViewById<View>(R.id.creationSaveButton)!!
        // Disabled until the answer arrives so a second tap cannot post again; the dispatcher
        // delivers the callback on the main thread, where it is re-enabled.
        saveButton.isEnabled = false
        RemoteRequestDispatcher.getInstance().execute(this, request, requestOptions.isLoginRequired, null) { _, error ->
            saveButton.isEnabled = true
            // On success the screen closes; on an error the form stays as it is so the user can
            // try again.
            if (error == null) finish() else SnackbarUtil.make(mCoordinator, R.string.creation_save_failed, Snackbar.LENGTH_LONG).show()
        }
    }

    private companion object {
        const val TAB_TAG = "creationTab"
    }
}
