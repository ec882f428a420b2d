package com.jalvivel.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over items of type [T], shown in cells of one layout. Each cell's holder is
 * created by reflection from [holderClass] (a constructor taking the cell's view) unless
 * [instantiateViewHolder] is overridden. A tap on a cell goes to the [ClickListener].
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder>(
    val context: Context?,
    @LayoutRes private val layout: Int,
    items: List<T>?,
    private val holderClass: Class<*>?
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = items ?: emptyList()
    private var clickListener: ClickListener<T>? = null
    private var recyclerView: RecyclerView? = null

    val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /** The item at [position], or null outside the list. */
    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setItems(items: List<T>?, notify: Boolean) {
        this.items = items ?: emptyList()
        if (notify) notifyDataSetChanged()
    }

    fun setClickListener(listener: ClickListener<T>?) {
        clickListener = listener
    }

    /** The view type is the cell layout, which [instantiateViewHolder] gets back. */
    override fun getItemViewType(position: Int): Int = layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = instantiateViewHolder(parent, viewType)
        val contentView = (holder as? ContentViewProvider)?.getContentView() ?: holder.itemView
        contentView.setOnClickListener { view -> clickListener?.let { dispatchClick(it, view, holder) } }
        return holder
    }

    open fun instantiateViewHolder(parent: ViewGroup, @LayoutRes layout: Int): VH {
        val view = inflater.inflate(layout, parent, false)
        val holderClass = checkNotNull(holderClass) { "No holder class to create the cells with" }
        @Suppress("UNCHECKED_CAST")
        return holderClass.getConstructor(View::class.java).newInstance(view) as VH
    }

    /** Sends taps on [view], a view inside [holder]'s cell, to [listener]. */
    fun registerClick(listener: ClickListener<T>, view: View, holder: VH) {
        view.setOnClickListener { dispatchClick(listener, it, holder) }
    }

    private fun dispatchClick(listener: ClickListener<T>, view: View, holder: VH) {
        val recyclerView = recyclerView ?: return
        val position = holder.adapterPosition
        val item = getItem(position) ?: return
        listener.onViewClicked(recyclerView, view, position, item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    interface ClickListener<T> {
        fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: T)
    }
}
