package com.jalvivel.core.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.component.module.DataModule
import com.jalvivel.core.component.module.TermsModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.TermPart

/**
 * Tabs of the terms (TermPart) its request gives. A subclass adds itself as the tabs' listener;
 * choosing or leaving a tab tells the [Listener] (the parent fragment or the activity). Unless
 * the [dataModule] is disabled, the terms load once the view is made.
 */
open class TermsFragment : OrchardDataModelFragment(), TabLayout.OnTabSelectedListener {

    /** Reports the terms chosen. */
    interface Listener {
        fun selectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule)

        fun unselectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule)
    }

    val dataModule = DataModule()

    lateinit var tabLayout: TabLayout
        private set

    override val loadsOnCreate: Boolean
        get() = false

    private val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataModule.readContent(requireContext(), arguments ?: Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        tabLayout = TabLayout(inflater.context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        return tabLayout
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (dataModule.isEnabled) dataConnectionModel.load(orchardComponentModule, requestOptions, LoadOptions())
    }

    /** One tab per term, none selected; the same terms again (a refresh) keep the tabs and their selection. */
    override fun onDataModelChanged(dataModel: DataModel?) {
        val terms = dataModel?.items?.filterIsInstance<TermPart>() ?: emptyList()
        val shown = (0 until tabLayout.tabCount).map { (tabLayout.getTabAt(it)?.tag as? TermPart)?.identifier }
        if (terms.map { it.identifier } == shown) return
        tabLayout.removeAllTabs()
        terms.forEach { term -> tabLayout.addTab(tabLayout.newTab().setText(term.name).setTag(term), false) }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val term = tab.tag as? TermPart
        listener?.selectedFilterTermPart(term, TermsModule(term?.identifier?.toInt() ?: 0))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        listener?.unselectedFilterTermPart(tab.tag as? TermPart, TermsModule(0))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
