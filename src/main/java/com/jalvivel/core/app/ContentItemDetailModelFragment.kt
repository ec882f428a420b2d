package com.jalvivel.core.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.jalvivel.core.R
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithDescription
import com.jalvivel.core.model.ContentItemWithLocation
import com.jalvivel.core.widget.ContentItemMapView
import com.jalvivel.core.widget.SocialToolbar

/**
 * The detail of one item: the first item its request (in the arguments) gives, shown in the
 * [DetailComponentModule]'s root layout (`@id/toolbar`, `@id/header_image`) with the content
 * layout inside its `@id/detail_content`. Subclasses fill in the item's views in
 * [displayContentItem].
 */
open class ContentItemDetailModelFragment : OrchardDataModelFragment(), View.OnClickListener {

    private var contentItem: ContentItem? = null

    /** The item shown, once loaded. */
    fun currentContentItem(): ContentItem? = contentItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val module = DetailComponentModule(requireContext()).apply { readContent(requireContext(), arguments ?: Bundle()) }
        val root = inflater.inflate(module.rootLayout().takeIf { it != 0 } ?: R.layout.fragment_detail_root, container, false)
        if (module.contentLayout() != 0) inflater.inflate(module.contentLayout(), root.findViewById<ViewGroup>(R.id.detail_content), true)
        return root
    }

    override fun onDataModelChanged(dataModel: DataModel?) {
        val item = dataModel?.items?.firstOrNull() as? ContentItem ?: return
        displayContentItem(item, true)
    }

    /**
     * Shows [contentItem]: here its title in the toolbar, its body text (HTML) in `@id/detail_body`,
     * its marker on the content layout's map (`@id/action_map_view`) and its contacts in its social
     * toolbar (`@id/social_toolbar`), when the layouts have them. [showActions]: with its actions.
     */
    open fun displayContentItem(contentItem: ContentItem, showActions: Boolean) {
        this.contentItem = contentItem
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = contentItem.titlePartTitle
        if (contentItem is ContentItemWithLocation) view?.findViewById<ContentItemMapView>(R.id.action_map_view)?.showContentItem(contentItem)
        view?.findViewById<SocialToolbar>(R.id.social_toolbar)?.showContentItem(contentItem)
        val body = (contentItem as? ContentItemWithDescription)?.bodyPartText
        if (!body.isNullOrEmpty()) view?.findViewById<TextView>(R.id.detail_body)?.text = HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }

    override fun onClick(v: View?) {
    }
}
