package it.vda.turismo.vdaevents.fragment

import android.view.View
import android.view.ViewTreeObserver

import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.widget.ContentItemAdapter

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.HomeTopEventAdapter
import it.vda.turismo.vdaevents.adapter.holder.HomeTopEventViewHolder

class TopEventsScrollFragment : ContentItemGridModelFragment() {

  /**
   * Looked up in the current view on each use and requires the view to exist.
   */
  private val textView get() =
    super.requireView().findViewById<View>(android.R.id.text1)!!
  private val cachedViews: HashMap<*, *>? = null

  fun clearViewCache() {
    cachedViews?.clear()
  }

  override fun createAdapter(): ContentItemAdapter =
    HomeTopEventAdapter(context, R.layout.cell_top_event, HomeTopEventViewHolder::class.java)

  override fun onNoElements() {
    textView.visibility = View.VISIBLE
  }

  override fun onDataModelChanged(dataModel: DataModel?) {
    super.onDataModelChanged(dataModel)

    // Removes itself on the first layout pass, when the list scrolls to the top if it has items.
    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Scroll back to the start once the list has content to lay out
        if (dataModel?.items.isNullOrEmpty().not()) {
          recyclerView.scrollToPosition(0)
        }
      }
    })

    // Hides the text once items exist; an empty list leaves its visibility unchanged.
    if (!dataModel!!.items.isEmpty()) {
      textView.visibility = View.GONE
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }
}
