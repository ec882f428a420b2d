/*
 * Shows content items as swipeable pages in a ViewPager with a linked tab indicator, and opens a
 * detail screen when a page is tapped. The base data-model fragment supplies the data.
 * onViewCreated builds the private gallery adapter, attaches it to the pager and tabs, and shows a
 * progress bar. onDataModelChanged or onDataLoadingError then fills or clears the adapter and
 * hides the bar. The adapter reports taps back through CellSelectionListener to onCellSelected,
 * which packs component modules into an Intent. A second, public adapter renders Evidenza items
 * with an abstract, a town, a date range and an open button.
 */
package it.vda.turismo.vdaevents.fragment

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalvivel.core.AuthError
import com.jalvivel.core.app.ContentItemDetailActivity
import com.jalvivel.core.app.OrchardDataModelFragment
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.RequestBuilder
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithGallery
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.EvidenzaHolder
import it.vda.turismo.vdaevents.model.Evidenza
import it.vda.turismo.vdaevents.utility.CellSelectionListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RecyclerEvidenceFragment : OrchardDataModelFragment(), CellSelectionListener {

    /**
     * Assigned in onViewCreated. A data callback that arrived before then would throw on first
     * access.
     */
    private lateinit var adapter: EvidenceGalleryAdapter

    /**
     * Looked up in the current view on each use, which must come after onCreateView, since
     * requireView throws before then.
     */
    private val progressBar get() = requireView().findViewById<ProgressBar>(android.R.id.progress)!!

    /**
     * Non-null asserted, so the inflated layout must contain R.id.container, or any access throws.
     */
    private val container get() = requireView().findViewById<ViewGroup>(R.id.container)!!

    private val pager get() = requireView().findViewById<ViewPager>(R.id.pager)!!

    /**
     * Left nullable, so a layout without the tab strip still works through the safe call in
     * onViewCreated.
     */
    private val tabLayout get() = requireView().findViewById<TabLayout>(R.id.evidence_tabLayout)

    /**
     * Builds one module describing the item's class and, for autorouted records, its display
     * alias. A second module carries the hosting activity's intent as the up intent. Both go into
     * the extras read by ContentItemDetailActivity.
     */
    override fun onCellSelected(item: ContentItem) {
        val pushRecipient = PushRecipient()
        pushRecipient.dataClass(item.javaClass)

        if (item is RecordWithAutoroute) {
            pushRecipient.displayPath(item.autoroutePartDisplayAlias)
        }

        val extras = Bundle()
        val context = requireActivity()
        val intent = Intent(context, ContentItemDetailActivity::class.java)

        val activityRecipient = ThemableComponentModule()
        activityRecipient.upIntent(requireActivity().intent)

        ComponentBundles.putModules(extras, context, pushRecipient, activityRecipient)

        intent.putExtras(extras)

        // makeSceneTransitionAnimation is only available from Lollipop, so older devices start the
        // activity without transition options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle())
        } else {
            startActivity(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_list_fragment, container, false)
    }

    /**
     * setItems(null) drops the page count to zero, and hiding both the container and the spinner
     * leaves the screen empty.
     */
    override fun onDataLoadingError(orchardError: AuthError) {
        Log.d("onData Error", "errore")
        adapter.setItems(null)

        container.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun onDataModelChanged(dataModel: DataModel?) {
        // The model is asserted non-null. The safe cast only checks for a List, not its element
        // type. A non-list value gives null, which shows zero pages.
        val items = dataModel!!.items as? List<ContentItem>
        Log.d("onData model", "list: ${items?.size} ")

        adapter.setItems(items)

        container.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the callback so pages still held by the pager cannot call into a fragment whose
        // view has been destroyed.
        adapter.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EvidenceGalleryAdapter(requireActivity())
        adapter.setListener(this)

        pager.adapter = adapter

        // With autoRefresh set to true, the tab strip rebuilds its tabs whenever the adapter
        // reports a data change.
        tabLayout?.setupWithViewPager(pager, true)

        // Stays visible until onDataModelChanged or onDataLoadingError hides it.
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Renders one image-and-title page per item, and holds the click callback separately from the
     * data.
     */
    private class EvidenceGalleryAdapter(private val context: Context) : PagerAdapter() {

        private var listener: CellSelectionListener? = null

        /**
         * Null means no data yet or a failed load, and getCount then reports zero pages.
         */
        private var items: List<ContentItem>? = null

        /**
         * Read when a click happens, not when the page is built, so clearing the listener also
         * silences pages already on screen.
         */
        fun getListener(): CellSelectionListener? = listener

        fun setItems(items: List<ContentItem>?) {
            this.items = items
            notifyDataSetChanged()
        }

        fun setListener(listener: CellSelectionListener?) {
            this.listener = listener
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the view returned by instantiateItem, so removing it undoes the addView
            // there.
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Inflates without a parent, adds the view to the container itself, and returns that same
         * view as the page key that isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.cell_evidenza_view, null)
            val holder = ImageTextCellHolder(view)

            // Only reached while getCount is positive, which requires items to be non-null.
            val item = items!![position]

            holder.getTextView().text = item.titlePartTitle

            // Only gallery items start an image load. When there is no first media, the request is
            // loaded without a media part.
            if (item is ContentItemWithGallery) {
                val mediaPart = item.firstMedia
                val mediaView = holder.getImageView() as MediaLoadable

                val requestBuilder = RequestBuilder.create(context, mediaView)
                mediaPart?.let {
                    requestBuilder.mediaPart(it)
                }
                requestBuilder.load()
            }

            view.setOnClickListener {
                getListener()?.onCellSelected(item)
            }

            container.addView(view)

            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    /**
     * Renders pages for Evidenza items. Clicks come only from the open button, and its visibility
     * depends on the item's link fields.
     */
    class EvidenzaAdapter(private val context: Context) : PagerAdapter() {

        /**
         * This and dateTimeStampFormat are both long date formats in the device locale.
         */
        private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

        private val dateTimeFormat = SimpleDateFormat("hh:mm", Locale.getDefault())

        private val dateTimeStampFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

        private var listener: CellSelectionListener? = null

        private var items: List<ContentItem>? = null

        /**
         * Shifts the time forward two hours before formatting. For example, 22:30 becomes 00:30
         * the next day, so the displayed date changes too.
         */
        private fun addTwoHours(date: Date?): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.HOUR, +2) // Aggiungo 2 ore
            return Date(cal.timeInMillis)

        }

        fun getListener(): CellSelectionListener? = listener

        fun setItems(items: List<ContentItem>?) {
            this.items = items
            notifyDataSetChanged()
        }

        fun setListener(listener: CellSelectionListener?) {
            this.listener = listener
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.cell_evidenza_view, null)
            val holder = EvidenzaHolder(view)

            // Every item handed to this adapter must be an Evidenza, or this cast throws.
            val item = items!![position] as Evidenza

            holder.getTextView().text = item.titlePartTitle

            // Turns the HTML body into styled text, then trims surrounding whitespace left by the
            // markup.
            holder.getAbstractText().text = Html.fromHtml(item.bodyPartText).trim()
            // Uses the first linked comune's title. An empty list gives null, which leaves the
            // text blank.
            holder.getTown().text = item.comuneContentItems.firstOrNull()?.titlePartTitle

            // Data Text
            var dateText: String = ""
            // With only a start date, or with a start and end that format to the same day, one
            // date is shown. Otherwise the result is "start - end", for example two different long
            // dates joined by a dash. Without a start date the text stays empty, even if an end
            // date exists.
            item.dataInizio?.let { startDate ->
                dateText = dateFormat.format(addTwoHours(startDate.dateTime))

                item.dataFine?.let { endDate ->
                    if (dateText != dateFormat.format(addTwoHours(endDate.dateTime))) {
                        dateText += " - " + dateFormat.format(addTwoHours(endDate.dateTime))
                    }
                }
            }
            holder.getDataText().text = dateText

            val mediaView = holder.getImageView() as MediaLoadable
            val requestBuilder = RequestBuilder.create(context, mediaView)
            requestBuilder.mediaPart(EvidenzaMediaPart(item))
            // The grey placeholder shows until the image behind the Evidenza gallery URL arrives.
            requestBuilder.request().prepare().placeholder(R.drawable.placeholder_grey).into(holder.getImageView())

            holder.getOpenButton().setOnClickListener {
                getListener()?.onCellSelected(item)
            }

            when {
                // A vitValue of zero counts the same as a missing one. An external link alone is
                // enough to show the button.
                item.vitValue != null && item.vitValue != 0L -> {
                    holder.getOpenButton().visibility = View.VISIBLE
                }
                item.linkEsternoValue != null -> {
                    holder.getOpenButton().visibility = View.VISIBLE
                }
                else -> {
                    holder.getOpenButton().visibility = View.GONE
                }
            }

            container.addView(view)

            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Exposes only the gallery's first media URL to the image loader. All other media fields
         * are null or empty.
         */
        private class EvidenzaMediaPart internal constructor(private val evidenza: Evidenza) : MediaPart {

            override val fileName: String? get() {
                return null
            }

            override val folderPath: String? get() {
                return null
            }

            override val logicalType: String? get() {
                return null
            }

            override val mediaUrl: String? get() {
                return evidenza.galleryFirstMediaUrl
            }

            override val mimeType: String? get() {
                return null
            }

            override val title: String get() {
                return ""
            }

        }

    }

}
