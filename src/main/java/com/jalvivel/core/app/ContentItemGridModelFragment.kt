package com.jalvivel.core.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.core.AuthError
import com.jalvivel.core.R
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.widget.BaseItemAdapter
import com.jalvivel.core.widget.ContentItemAdapter
import com.jalvivel.core.widget.ImageTextCellHolder

/**
 * The items of its request in a list (`@android:id/list` of the list module's root layout), made
 * by the module's adapter class in its cell layout. The root layout's `@android:id/progress`
 * shows while loading and `@android:id/text1` when there are no items. A tap on an item goes to
 * the activity's [OnContentItemSelectedListener.onShowContentItemDetails].
 */
open class ContentItemGridModelFragment : OrchardDataModelFragment(), BaseItemAdapter.ClickListener<ContentItem> {

    private lateinit var listModule: ListMapComponentModule

    lateinit var recyclerView: RecyclerView
        private set

    lateinit var adapter: ContentItemAdapter
        private set

    /** The loading indicator, if the root layout has one. */
    val progressView: View?
        get() = view?.findViewById(android.R.id.progress)

    private val emptyView: View?
        get() = view?.findViewById(android.R.id.text1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listModule = ListMapComponentModule(requireContext()).apply { readContent(requireContext(), arguments ?: Bundle()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = listModule.listRootLayout().takeIf { it != 0 } ?: R.layout.fragment_content_items_grid
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(android.R.id.list)!!
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
        adapter.setClickListener(this)
        recyclerView.adapter = adapter
        showProgress(dataConnectionModel.result().value == null)
    }

    /**
     * The list's adapter: the module's adapter class (a ContentItemAdapter by default) in its cell
     * layout (by default the item's title).
     */
    open fun createAdapter(): ContentItemAdapter {
        val adapterClass = listModule.listAdapterClass() ?: ContentItemAdapter::class.java
        return adapterClass.getConstructor(Context::class.java, Int::class.javaPrimitiveType, Class::class.java)
            .newInstance(context, listModule.listCellLayout().takeIf { it != 0 } ?: R.layout.cell_content_item, ImageTextCellHolder::class.java) as ContentItemAdapter
    }

    /** Shows the loading indicator while [loading]. */
    open fun showProgress(loading: Boolean) {
        progressView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onDataModelChanged(dataModel: DataModel?) {
        showProgress(false)
        @Suppress("UNCHECKED_CAST")
        val items = (dataModel?.items ?: emptyList()) as List<ContentItem>
        adapter.setItems(items, true)
        if (items.isEmpty()) onNoElements() else emptyView?.visibility = View.GONE
    }

    override fun onDataLoadingError(error: AuthError) {
        showProgress(false)
        (activity as? ContentItemListMapActivity)?.onDataLoadFailed(error, dataConnectionModel.result().value)
    }

    /** The answer has no items: shows the empty text. */
    protected open fun onNoElements() {
        emptyView?.visibility = View.VISIBLE
    }

    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        (activity as? OnContentItemSelectedListener)?.onShowContentItemDetails(this, item)
    }

    /** Sets (or with a null [value] removes) a parameter of the request; [reload] loads it again. */
    fun setQueryParam(key: String, value: String?, reload: Boolean) {
        if (value == null) orchardComponentModule.extraParameters().remove(key) else orchardComponentModule.addParam(key, value)
        if (reload) reload()
    }

    /** Makes [alias] the request's display path; [reload] loads it again. */
    fun setFilter(alias: String?, reload: Boolean) {
        orchardComponentModule.displayPath(alias)
        if (reload) reload()
    }

    private fun reload() {
        showProgress(true)
        dataConnectionModel.refresh()
    }
}
