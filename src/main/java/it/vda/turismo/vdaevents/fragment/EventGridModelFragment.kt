/*
 * Shows a grid of events and an empty state whose image and text depend on boolean extras in the
 * activity's intent. onViewCreated picks that image and text. onNoElements shows the container,
 * and onDataModelChanged hides it again once a valid, non-empty list arrives. The noElements flag
 * is saved in onSaveInstanceState and read back in onCreate, so a recreated view shows the
 * container again. On tablets the selected row is saved the same way and re-selected after layout
 * by simulating a click; in tablet portrait, progress is shown on a bar taken from the activity
 * layout.
 */
package it.vda.turismo.vdaevents.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.widget.ContentItemAdapter

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.CustomContentItemAdapter
import it.vda.turismo.vdaevents.adapter.EventsGridAdapter

import java.util.HashMap

/**
 * Fragment showing a grid of events, with an empty state that depends on the kind of content.
 */
class EventGridModelFragment : ContentItemGridModelFragment() {

    /**
     * Set to true by onNoElements and to false only when a valid, non-empty data model arrives; it
     * is saved under "argNoElements" and read in onCreate, before onViewCreated checks it.
     */
    private var noElements = false

    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    private var cachedViews = HashMap<Any,Any>()
    /**
     * Tablet only: read from "argPositionChild" in onCreate and used by onDataModelChanged to
     * re-select a row; it falls back to 0 when the adapter has no item at that position.
     */
    var positionChild: Int = 0

    //VALUES

    private val landscapeCheck: Boolean by lazy { resources.getBoolean(R.bool.is_landscape) }
    /**
     * Both resource flags are read on first access and then kept, so they need the fragment to be
     * attached the first time they are used.
     */
    private val tabletCheck: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }


    //IU
    private val emptyContainer: View? by lazy { requireActivity().findViewById<View?>(R.id.empty_container) }
    private val emptyImage: ImageView? by lazy { requireActivity().findViewById<ImageView?>(R.id.ivEvents) }
    private val placeholderView: View? by lazy { requireActivity().findViewById<View?>(R.id.content_item_grid_fragment_placeholder_view) }
    private val emptyText: TextView? by lazy { requireActivity().findViewById<TextView?>(R.id.tvText) }
    /**
     * Assigned only in tablet portrait by onViewCreated; in every other case showProgress defers
     * to super, so a null value here is never read.
     */
    protected var progressBar: ProgressBar? = null


    //INTENT
    private val filterCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argHaveFilter", false) }
    private val surveyCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argIsSurvey", false) }
    private val escursCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argIsEscurs", false) }
    private val labCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argIsLab", false) }
    private val animCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argIsAnim", false) }
    private val restCheck: Boolean by lazy { requireActivity().intent.getBooleanExtra("argIsRest", false) }



    /**
     * In tablet portrait the bar shows only for a reload of the first page: reload=true with page
     * 2 hides it, so loading later pages shows no bar.
     */
    override fun showProgress(reload: Boolean) {
        if (isTablet && !isLandscape) {
            if (reload && dataConnectionModel.page() == 1) {
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }
        } else {
            super.showProgress(reload)
        }
    }


    override fun createAdapter(): ContentItemAdapter {
        val adapter = super.createAdapter()
        if (adapter is EventsGridAdapter) {
            // The "show more" option is tied to the recipient's "reg" extra parameter; resetFilter
            // removes that key and clears this flag again.
            adapter.showMoreEnabled = dataConnectionModel.recipient().extraParameters().containsKey("reg")
        }
        return adapter
    }



    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        // Super handles the click first; on tablets the clicked position is then marked as
        // selected, which is the value onSaveInstanceState stores.
        super.onViewClicked(recyclerView, view, position, item)
        if (isTablet) {
            val cadapter = recyclerView.adapter as CustomContentItemAdapter
            cadapter.setSelectedPosition(position)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onNoElements() {
        // Setting the flag here lets a recreated view show the container again through
        // onSaveInstanceState, onCreate and onViewCreated.
        noElements = true
        // Both branches show the container; only the second one replaces the text chosen in
        // onViewCreated with the generic message.
        if (hasFilter || isSurvey || isHike || isLab || isAnim || isRest){
            emptyContainer?.visibility = View.VISIBLE
        }else{
            emptyContainer?.visibility = View.VISIBLE
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.content_item_grid_no_elements_available))
            }
        }
    }

    fun resetFilter() {
        // "reg" is removed before reset and refresh, so any request that refresh builds sees the
        // parameters without it.
        dataConnectionModel.recipient().extraParameters().remove("reg")
        recyclerView.scrollToPosition(0)
        dataConnectionModel.reset()
        dataConnectionModel.refresh()
        val baseAdapter = adapter
        if (baseAdapter != null && baseAdapter is EventsGridAdapter) {
            // The flag is cleared directly because the adapter is kept, not rebuilt through
            // createAdapter; the notify below redraws the list with it off.
            baseAdapter.showMoreEnabled = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * These getters only return the lazy values above, so each resource or intent flag is read
     * once per fragment.
     */
    private val isTablet: Boolean
        get() = tabletCheck

    private val isLandscape: Boolean
        get() = landscapeCheck

    private val hasFilter: Boolean
        get() = filterCheck

    private val isAnim: Boolean
        get() = animCheck

    private val isHike: Boolean
        get() = escursCheck

    private val isLab: Boolean
        get() = labCheck

    private val isRest: Boolean
        get() = restCheck

    private val isSurvey: Boolean
        get() = surveyCheck


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored in onCreate so that noElements is already set when onViewCreated decides
        // whether to show the empty container.
        savedInstanceState?.apply {
            noElements = getBoolean("argNoElements", false)
            if (isTablet) {
                // Read only on tablets, matching onSaveInstanceState, which writes the position
                // only on tablets.
                positionChild = getInt("argPositionChild", 0)
            }
        }
    }

    override fun onDataModelChanged(dataModel: DataModel?) {
        super.onDataModelChanged(dataModel)
        if (dataModel != null) { //hai dei risultati
            // The empty state is cleared only when the list is non-empty and isValid is true; an empty
            // result leaves it as it is.
            if (dataModel.items.isNotEmpty() && dataModel.isValid) {
                noElements = false
                emptyContainer?.visibility = View.GONE
                placeholderView?.visibility = View.GONE
            }
        }
        //per Tablet, selezioniamo l'elemento corretto
        if (dataModel != null) {
            if (dataModel.isValid && isTablet) {
                // A new one-shot listener is added for each valid change on a tablet; it removes
                // itself on the first layout pass, once the rows exist to be selected.
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Wait until the list has been laid out
                    override fun onGlobalLayout() {
                        // Remove this callback so it isn't called multiple times
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // A saved position that the new list does not hold falls back to its first row.
                        if (adapter.getItem(positionChild) == null) positionChild = 0
                        // Simulate a click on the saved position now that the children are laid out
                        if ((recyclerView.childCount > 0) && adapter.getItem(positionChild) != null) {
                                // Clicking row 4 saved before recreation, with a new list that has
                                // no item at 4, resets positionChild to 0 and clicks row 0. The
                                // fragment's root view is passed as the clicked view, not the
                                // row's own view.
                                this@EventGridModelFragment.onViewClicked(
                                    recyclerView,
                                    view!!,
                                    positionChild,
                                    adapter.getItem(positionChild)!!)

                        }
                    }
                })
            }
        }
    }



    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Only the flag is saved; the empty image and text are rebuilt from the intent extras in
        // onViewCreated.
        savedInstanceState.putBoolean("argNoElements", noElements)
        if (isTablet) {
            val cadapter = recyclerView.adapter as CustomContentItemAdapter
            savedInstanceState.putInt("argPositionChild", cadapter.getSelectedPosition())
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //fragment per il tablet vertical
        if (isTablet && !isLandscape) {
            // The bar comes from the activity layout; if the activity has none, progressBar stays
            // null and the fragment's own progress view is left as it is.
            progressBar = activity?.findViewById<ProgressBar>(R.id.progress_bar)

            if (progressBar != null) {
                // The fragment's own progress view is hidden and the bar starts INVISIBLE; the
                // listener below shows it only after it has been measured.
                progressView?.visibility = View.GONE
                progressBar?.visibility = View.INVISIBLE
                val viewTreeObserver = progressBar?.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Returning without removing the listener keeps it registered, so the
                        // check runs again on the next layout pass until the bar has a size.
                        if (progressBar?.measuredHeight == 0 && progressBar?.measuredWidth == 0) {
                            //non iniziare finchè non disegni il cerchio
                            return
                        }
                        // Only INVISIBLE is promoted, so a bar that showProgress has already set to GONE
                        // stays hidden.
                        if (progressBar?.visibility == View.INVISIBLE) { //solo se invisibile, lo metto visibile
                            progressBar?.visibility = View.VISIBLE
                        }
                        //rimuovi il listener
                        progressBar?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }



        //carica immagine
        if (isSurvey){
            // The branches run in the order survey, filter, hike, lab, anim, rest, then a default,
            // so only the first flag that is true picks the image and text.
            emptyImage?.setImageResource(R.drawable.ic_survey_mancanti)
            emptyText?.let { txt ->
                txt.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.txt_mess_no_result_survey))
            }
        }
        else if (hasFilter) {
            emptyImage?.setImageResource(R.drawable.ic_risultati_mancanti)
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.txt_mess_search_no_result))
            }
        }
        else if (isHike){
            emptyImage?.setImageResource(R.drawable.ic_escursioni_mancanti)
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.txt_mess_no_result_escursioni))
            }
        }
        else if (isLab){
            emptyImage?.setImageResource(R.drawable.ic_laboratori_mancanti)
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.txt_mess_no_result_laboratory))
            }
        }
        else if (isAnim){
            // Animation uses the laboratory image together with the generic no-elements text.
            emptyImage?.setImageResource(R.drawable.ic_laboratori_mancanti)
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.content_item_grid_no_elements_available))
            }
        }else if(isRest){
            emptyImage?.setImageResource(R.drawable.ic_nessun_ristorante)
            emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.txt_no_restaurant))
            }
        }
        else{
            // Default case: the generic text here is the same text that onNoElements sets in its
            // fallback branch.
            emptyImage?.setImageResource(R.drawable.ic_risultati_mancanti)
                emptyText?.let{ textView ->
                textView.setText(this@EventGridModelFragment.requireContext().resources.getText(R.string.content_item_grid_no_elements_available))
            }
        }

        if (noElements) {
                // Re-shows the container after recreation when the last load before saving had no
                // elements.
                emptyContainer?.visibility = View.VISIBLE
            }

    }


    /**
     * Empties the view cache; onDestroyView calls it after super.
     */
    fun clearCache() {
        cachedViews.clear()
    }

    /**
     * After the view is destroyed, clears the cached views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
