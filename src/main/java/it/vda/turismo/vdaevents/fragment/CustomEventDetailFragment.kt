/*
 * Shows the detail screen of an event record and wires its buttons to dialogs, booking, external
 * links, phone calls and a calendar entry. The superclass hands each record to displayContentItem,
 * which fills the layout in one of two ways: a CustomEventDetail gets date, subtitle and a "find
 * more" button, while an Evento gets location, hours, date ranges, prices, programme, attachments,
 * contacts and booking. Texts needed later by dialogs are kept in programmaText and contattiText,
 * and onClick reads them back together with the current record. onDataModelChanged keeps the first
 * loaded item in event, which calendarEventValues turns into an all-day calendar entry. A phone
 * booking goes through callPermission, and its answer comes back in onPermissionsHandled, which
 * dials.
 */
package it.vda.turismo.vdaevents.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.core.app.ThemableNavigationActivity
import com.jalvivel.core.component.base.ActivityIntentBuilder
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithDescription
import com.jalvivel.core.model.ContentItemWithLocation
import com.jalvivel.core.model.RecordWithIdentifier
import com.jalvivel.core.model.RecordWithStringIdentifier
import com.jalvivel.core.permission.PermissionManager
import com.jalvivel.core.widget.BaseItemAdapter
import com.jalvivel.core.widget.DividerView
import com.jalvivel.core.widget.ImageTextCellHolder
import com.jalvivel.events.EventDetailsFragment
import com.jalvivel.events.model.Event
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.BookingListMapActivity
import it.vda.turismo.vdaevents.activity.CustomContentItemDetailActivity
import it.vda.turismo.vdaevents.adapter.AllegatiAdapter
import it.vda.turismo.vdaevents.adapter.BookingAdapter
import it.vda.turismo.vdaevents.model.Allegatodoc
import it.vda.turismo.vdaevents.model.CustomEventDetail
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.Evidenza
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Event detail screen that also acts as the click listener for the attachment list shown in the
 * attachments dialog.
 */
class CustomEventDetailFragment : EventDetailsFragment(),
    BaseItemAdapter.ClickListener<ContentItem> {

    /**
     * Read from the fragment arguments on first use, so the arguments must be set before the first
     * access; it defaults to false, which selects the main accent colour.
     */
    private val isKidsSection by lazy { requireArguments().getBoolean("argIsKidsSection", false) }
    /**
     * Each view field below looks its view up through requireView on first access and then keeps
     * it, so none may be touched before the view exists; a missing id leaves the field null.
     */
    private val dateView: TextView? by lazy { requireView().findViewById(R.id.tv_day) }
    private val dateEndView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_day_end) }
    private val subtitleView: TextView? by lazy { requireView().findViewById<TextView>(R.id.txt_subtitle) }
    private val titleView: TextView? by lazy { requireView().findViewById<TextView>(R.id.headline) }
    private val locationView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_loc) }
    private val locationLayout: FrameLayout? by lazy { requireView().findViewById<FrameLayout>(R.id.layout_loc) }
    private val hoursView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_hours) }
    private val noteOrariIcon: ImageView? by lazy { requireView().findViewById<ImageView>(R.id.im_info_orari) }
    private val hoursLayout: LinearLayout? by lazy { requireView().findViewById<LinearLayout>(R.id.layout_hours) }
    private val comeArriveView: TextView? by lazy { requireView().findViewById<TextView>(R.id.txt_title_arrive) }
    private val comeArriveText: TextView? by lazy { requireView().findViewById<TextView>(R.id.txt_arrive) }
    private val priceIntView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_price_int) }
    private val priceDivider: DividerView? by lazy { requireView().findViewById<DividerView>(R.id.divider_price_ridotto) }
    private val priceRidottoView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_price_ridotto) }
    private val priceNoteView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_price_info) }
    private val priceLayout: ConstraintLayout? by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_price) }
    private val findMoreButton: Button? by lazy { requireView().findViewById<Button>(R.id.btn_see_more) }
    private val prenotaButton: ImageButton? by lazy { requireView().findViewById<ImageButton>(R.id.btn_prenota) }
    private val bookingTextView: TextView? by lazy { requireView().findViewById<TextView>(R.id.txt_booking) }
    private val bookingIcon: ImageView? by lazy { requireView().findViewById<ImageView>(R.id.im_booking) }
    private val dateTextView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_date1) }
    private val secondDateTextView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_date2) }
    private val thirdDateTextView: TextView? by lazy { requireView().findViewById<TextView>(R.id.tv_date3) }
    private val date1Layout: LinearLayout? by lazy { requireView().findViewById<LinearLayout>(R.id.layout_date1) }
    private val date2Layout: LinearLayout? by lazy { requireView().findViewById<LinearLayout>(R.id.layout_date2) }
    private val date3Layout: LinearLayout? by lazy { requireView().findViewById<LinearLayout>(R.id.layout_date3) }
    private val separatorView: View? by lazy { requireView().findViewById<View>(R.id.separator_view) }
    /**
     * Boolean resource that switches the detail and booking screens to their tablet themes.
     */
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Day-only key used by isDateRangeValid: the year, month and day are zero-padded into fixed
     * positions, so comparing two of these strings follows calendar order.
     */
    private val toNumberDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * The formats are built once with the device locale and only read, so day names, month names
     * and order follow the phone language.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullDateFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())
    private val longDateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    /**
     * Private preferences file whose "argVitVersion" value decides how the event venue text is
     * parsed.
     */
    private val preferences: SharedPreferences by lazy { requireContext().getSharedPreferences("preferencesVitVersion", Context.MODE_PRIVATE) }
    /**
     * Evaluated on every read, so it follows the section flag: orange inside the kids section,
     * otherwise the main colour.
     */
    private val accentColor: Int
        get() = if (isKidsSection) {
            ContextCompat.getColor(requireContext(), R.color.color_orange)
        } else {
            ContextCompat.getColor(requireContext(), R.color.main_color)
        }
    /**
     * Set only by onDataModelChanged and read by calendarEventValues, so the calendar entry is
     * built from the first loaded item rather than from currentContentItem.
     */
    private var event: Event? = null

    /**
     * Programme HTML kept from the last displayed Evento and shown by the programme dialog.
     */
    private var programmaText: String? = null
    /**
     * On first access every child of the programme row also gets this fragment as click listener,
     * and onClick recognises such a child through its parent's id; the first access happens in
     * onViewCreated.
     */
    private val programmaLayout: LinearLayout? by lazy {
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.layout_programma)!!
        val childCount = linearLayout.childCount
        (0 until childCount).forEach { i ->
            val child = linearLayout.getChildAt(i)
            child.setOnClickListener(this)
        }
        return@lazy linearLayout
    }

    /**
     * Same child-listener setup as the programme row, so a tap anywhere in the attachments row
     * opens the attachment list.
     */
    private val allegatiLayout: LinearLayout? by lazy {
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.layout_allegati)!!
        val childCount = linearLayout.childCount
        (0 until childCount).forEach { i ->
            val child = linearLayout.getChildAt(i)
            child.setOnClickListener(this)
        }
        return@lazy linearLayout
    }

    /**
     * Contact text built in displayContentItem from the two address blocks; it stays null when
     * both blocks are empty.
     */
    private var contattiText: String? = null
    /**
     * Same child-listener setup as the other rows, so a tap on any part of the contacts row opens
     * the contacts dialog.
     */
    private val contattiLayout: LinearLayout? by lazy {
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.layout_contatti)!!
        val childCount = linearLayout.childCount
        (0 until childCount).forEach { i ->
            val child = linearLayout.getChildAt(i)
            child.setOnClickListener(this)
        }
        return@lazy linearLayout
    }

    /**
     * Built only on the first phone booking tap, and only then registered with the activity; its
     * result arrives in onPermissionsHandled, which dials the booking number.
     */
    private val callPermission by lazy {
        PermissionManager(requireActivity()).apply {
            addPermission(Manifest.permission.CALL_PHONE)
            addListener(this@CustomEventDetailFragment)
            create()
        }
    }

    /**
     * Registers this fragment as click listener for every control onClick handles; reading the
     * three row fields here also runs their lazy setup while the view is there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prenotaButton?.setOnClickListener(this)
        findMoreButton?.setOnClickListener(this)
        programmaLayout?.setOnClickListener(this)
        allegatiLayout?.setOnClickListener(this)
        contattiLayout?.setOnClickListener(this)
        noteOrariIcon?.setOnClickListener(this)
    }

    /**
     * Builds the intent that opens the linked record in CustomContentItemDetailActivity with the
     * event detail layouts. The up intent of the host activity is passed on only when its theming
     * module already has one, and tablets get the home variant of the detail theme. The remote
     * request uses the current record's vitValue as "id" together with the fixed "det" parameter,
     * and its result is read as Evento, so the current record must be a CustomEventDetail with a
     * non-null vitValue.
     */
    private fun buildDetailIntent(context: Context): Intent {
        val fragment = this
        val moduleTheme = ThemableComponentModule().apply {
            if ((activity as? ThemableNavigationActivity)?.themableComponentModule?.currentUpIntent() != null)
                upIntent(requireActivity().intent)

            if (fragment.isTablet) {
                theme(R.style.ContentItemsDetailHomeTheme)
            } else {
                theme(R.style.ContentItemsDetailTheme)
            }
        }
        return IntentBuilders.create().apply {
            from(context)
            to(CustomContentItemDetailActivity::class.java)

            put(
                moduleTheme,
                DetailComponentModule(context).apply {
                    contentLayout(R.layout.fragment_detail_event_custom)
                    rootLayout(R.layout.fragment_detail_coordinator_event)
                },
                PushRecipient().apply {
                    displayPath(context.getString(R.string.display_path_vit))

                    val eventDetail = fragment.currentContentItem() as CustomEventDetail

                    extraParameters(
                        mapOf(
                            "det" to "dettaglio",
                            "id" to eventDetail.vitValue!!.toString()
                        )
                    )

                    dataClass(Evento::class.java)
                }
            )
        }.build()
    }

    /**
     * Called by the attachment list in the attachments dialog: a tapped Allegatodoc opens its url
     * with whatever app handles ACTION_VIEW for it, and any other item type is ignored.
     */
    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        if(item is Allegatodoc) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
        }
    }


    /**
     * Fills the layout after the superclass has shown the shared parts. The title is parsed as
     * HTML and trimmed to drop the line breaks that paragraph tags leave, and an empty title
     * clears the text. The two branches are exclusive: a CustomEventDetail fills the date,
     * subtitle and find-more parts, and an Evento fills every other section.
     */
    @SuppressLint("WrongViewCast", "SetTextI18n")
    override fun displayContentItem(contentItem: ContentItem, isMenuItemPresent: Boolean) {
        super.displayContentItem(contentItem, isMenuItemPresent)
        if(TextUtils.isEmpty(contentItem.titlePartTitle)) {
            titleView!!.text = ""
        } else {
            val htmlTitle: Spanned = Html.fromHtml(contentItem.titlePartTitle)
            titleView!!.text = htmlTitle.trim()
        }
        separatorView?.visibility = View.VISIBLE

        if (contentItem is CustomEventDetail) {
            // Button label comes from the record itself.
            findMoreButton?.setText(contentItem.findMoreButtonText)

            // Dates show only when showDatesValue is true; null counts as false and hides both
            // date views.
            if (contentItem.showDatesValue != null && contentItem.showDatesValue == true) {
                var startDate: Date? = null
                var endDate: Date? = null
                // Evidenza times are shifted forward two hours before display, so an end at 22:30
                // becomes 00:30 and may then fall on the next day. Other records take their times
                // unchanged from the activity part.
                if (contentItem is Evidenza) {
                    val startDateTime = contentItem.dataInizio?.dateTime
                    if (startDateTime != null) {
                        val endDateTime = contentItem.dataFine?.dateTime
                        endDateTime?.let {
                            endDate = addTwoHours(endDateTime)
                        }
                        startDate = addTwoHours(startDateTime)
                    }
                } else {
                    val activityPart = contentItem.activityPart
                    startDate = activityPart?.dateTimeStart
                    endDate = activityPart?.dateTimeEnd
                }
                if (startDate != null) {
                    val day: String = fullDateFormat.format(startDate!!)
                    dateView!!.run {
                        visibility = View.VISIBLE
                        text = day
                    }
                    // An end on another day is shown as a second full date. On the same day an
                    // Evidenza shows its hours instead, for example 10:00 - 12:00, and equal hours
                    // hide the second line; any other same-day record hides it too.
                    if (null != endDate) {
                        val dayEnd: String = fullDateFormat.format(endDate!!)
                        if (dayEnd != day) {
                            dateEndView!!.text = dayEnd
                            dateEndView!!.visibility = View.VISIBLE
                        } else if (dayEnd == day && contentItem is Evidenza) {
                            val hourDay: String = timeFormat.format(startDate!!)
                            val hourDayEnd: String = timeFormat.format(endDate!!)
                            if (hourDayEnd != hourDay) {
                                dateEndView!!.text = "$hourDay - $hourDayEnd"
                                dateEndView!!.visibility = View.VISIBLE
                            } else {
                                dateEndView!!.visibility = View.GONE
                            }
                        } else {
                            dateEndView!!.visibility = View.GONE
                        }
                    } else {
                        dateEndView!!.visibility = View.GONE
                    }
                } else {
                    dateView!!.visibility = View.GONE
                    dateEndView!!.visibility = View.GONE
                }
            } else {
                dateView!!.visibility = View.GONE
                dateEndView!!.visibility = View.GONE
            }

            val subtitle = contentItem.sottotitoloValue
            if (!subtitle.isNullOrEmpty()) {
                subtitleView!!.visibility = View.VISIBLE
                subtitleView!!.text = contentItem.sottotitoloValue
            } else {
                subtitleView!!.visibility = View.GONE
            }

            // The button is shown for any record with a vitValue and for an Evidenza with an
            // external link; when neither holds, its visibility is left as the layout set it.
            if (contentItem.vitValue != null) {
                findMoreButton!!.visibility = View.VISIBLE
            } else if (contentItem is Evidenza) {
                if (contentItem.linkEsternoValue != null) {
                    findMoreButton!!.visibility = View.VISIBLE
                }
            }
        } else if (contentItem is Evento) {
            // Stored version number, 404 when the key has never been written; only 200 changes how
            // the venue is read.
            val versionNumber = preferences.getInt("argVitVersion", 404)
            val accent = accentColor

            val locationTag = contentItem.localita
            // The location line is localita, then the venue after a " | " separator, or the venue
            // alone when localita is empty.
            var locationFullText = if (!locationTag.isNullOrEmpty()) locationTag else ""

            if (versionNumber == 200) {
                val sedeDirectionEvent = contentItem.sedeevento
                if (!sedeDirectionEvent.isNullOrEmpty()) {
                    // With version 200 the venue is parsed as HTML, compact mode from Android N
                    // on, and joining it to the string turns it back into plain text, so the tags
                    // are dropped. This parsing happens only when localita is present; on its own
                    // the venue is added as it came.
                    locationFullText += (if (locationFullText.isNotEmpty()) (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) " | " + Html.fromHtml(contentItem.sedeevento!!, Html.FROM_HTML_MODE_COMPACT) else " | " + Html.fromHtml(
                        contentItem.sedeevento!!
                    )) else contentItem.sedeevento!!)
                }
            } else {
                val sedeDirectionEvent = contentItem.sedeevento
                if (!sedeDirectionEvent.isNullOrEmpty()) {
                    locationFullText += if (locationFullText.isNotEmpty()) " | " + contentItem.sedeevento!! else contentItem.sedeevento!!
                }
            }

            val arriveTag = contentItem.comearrivare

            // The location row is only ever made visible here; when the text is empty its
            // visibility stays as the layout set it.
            if (locationFullText.isNotEmpty()) {
                locationLayout!!.visibility = View.VISIBLE
                locationView!!.text = locationFullText
            }

            if (arriveTag.isNullOrEmpty()) {
                comeArriveView!!.visibility = View.GONE
                comeArriveText!!.visibility = View.GONE
            } else {
                comeArriveView!!.visibility = View.VISIBLE
                comeArriveText!!.visibility = View.VISIBLE
                // The directions are HTML; Linkify then turns plain addresses, numbers and URLs
                // into spans and the movement method makes every link tappable.
                comeArriveText!!.text = Html.fromHtml(contentItem.comearrivare)
                Linkify.addLinks(comeArriveText!!, Linkify.ALL)
                comeArriveText!!.movementMethod = LinkMovementMethod.getInstance()
            }

            val startMaTimeTag = contentItem.mattinainizio
            val endMaTimeTag = contentItem.mattinafine
            val startAfTimeTag = contentItem.pomeriggioinizio
            val endAfTimeTag = contentItem.pomeriggiofine
            var timeFullText = ""

            // Hours text, for example: all four times give "09:00 - 12:00 | 14:00 - 18:00"; a
            // morning start with only an afternoon end gives "09:00 - 18:00"; a start with no end
            // shows the start alone; an afternoon start counts only when the morning start is
            // empty.
            if (!startMaTimeTag.isNullOrEmpty() && !endMaTimeTag.isNullOrEmpty() && !startAfTimeTag.isNullOrEmpty() && !endAfTimeTag.isNullOrEmpty()) {
                timeFullText = "$startMaTimeTag - $endMaTimeTag | $startAfTimeTag - $endAfTimeTag"
            } else if (!startMaTimeTag.isNullOrEmpty()) {
                timeFullText = if (!endMaTimeTag.isNullOrEmpty()) "$startMaTimeTag - $endMaTimeTag" else if (!endAfTimeTag.isNullOrEmpty()) "$startMaTimeTag - $endAfTimeTag" else startMaTimeTag
            } else if (!startAfTimeTag.isNullOrEmpty()) {
                timeFullText = if (!endAfTimeTag.isNullOrEmpty()) "$startAfTimeTag - $endAfTimeTag" else startAfTimeTag
            }

            // The hours row appears only when some text was built. The info icon is greyed and not
            // clickable when there is no note on the hours, and otherwise takes the accent colour
            // and opens the notes dialog through onClick.
            if (timeFullText != "") {
                hoursLayout!!.visibility = View.VISIBLE
                hoursView!!.text = timeFullText
                if (contentItem.noteorari.isNullOrEmpty()) {
                    noteOrariIcon?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.detail_color))
                    noteOrariIcon?.isClickable = false
                } else {
                    noteOrariIcon?.isClickable = true
                    noteOrariIcon?.setColorFilter(accent)
                }
            }

            val startDate1 = contentItem.data1inizio
            val endDate1 = contentItem.data1fine
            val startDate2 = contentItem.data2inizio
            val endDate2 = contentItem.data2fine
            val startDate3 = contentItem.data3inizio
            val endDate3 = contentItem.data3fine
            // A slot counts only when it has both dates and its end is not before today.
            val valid1 = isDateRangeValid(startDate1, endDate1)
            val valid2 = isDateRangeValid(startDate2, endDate2)
            val valid3 = isDateRangeValid(startDate3, endDate3)

            // The first valid slot, in the order 1, 2, 3, always fills the first date line. The
            // other valid slots keep fixed lines in each branch: with slot 1 first, slot 3 goes to
            // the third line even when slot 2 is not valid. When no slot is valid the day header
            // is hidden.
            if (valid1) {
                dateTextView!!.text = formatDateRange(startDate1!!, endDate1!!)
                date1Layout!!.visibility = View.VISIBLE
                if (valid2) {
                    secondDateTextView!!.text = formatDateRange(startDate2!!, endDate2!!)
                    date2Layout!!.visibility = View.VISIBLE
                }
                if (valid3) {
                    thirdDateTextView!!.text = formatDateRange(startDate3!!, endDate3!!)
                    date3Layout!!.visibility = View.VISIBLE
                }
            } else if (valid2) {
                dateTextView!!.text = formatDateRange(startDate2!!, endDate2!!)
                date1Layout!!.visibility = View.VISIBLE
                if (valid1) {
                    secondDateTextView!!.text = formatDateRange(startDate1!!, endDate1!!)
                    date2Layout!!.visibility = View.VISIBLE
                }
                if (valid3) {
                    thirdDateTextView!!.text = formatDateRange(startDate3!!, endDate3!!)
                    date3Layout!!.visibility = View.VISIBLE
                }
            } else if (valid3) {
                dateTextView!!.text = formatDateRange(startDate3!!, endDate3!!)
                date1Layout!!.visibility = View.VISIBLE
                if (valid1) {
                    secondDateTextView!!.text = formatDateRange(startDate1!!, endDate1!!)
                    date2Layout!!.visibility = View.VISIBLE
                }
                if (valid2) {
                    thirdDateTextView!!.text = formatDateRange(startDate2!!, endDate2!!)
                    date3Layout!!.visibility = View.VISIBLE
                }
            } else {
                dateView!!.visibility = View.GONE
            }

            var showPriceIntero = false
            // Null or zero counts as no price. The "0.00" pattern gives two decimals with the
            // device locale's separator, so 12.5 shows as 12.50 followed by €. With no full price
            // its divider is hidden as well.
            if (null != contentItem.prezzoIntero && contentItem.prezzoIntero != 0.0) {
                val format = DecimalFormat("0.00")
                val price = format.format(contentItem.prezzoIntero!!)
                priceIntView!!.text = "$price €"
                showPriceIntero = true
            } else {
                priceIntView!!.visibility = View.GONE
                priceDivider!!.visibility = View.GONE
            }

            var showPriceRidotto = false
            if (null != contentItem.prezzoRidotto && contentItem.prezzoRidotto != 0.0) {
                val format = DecimalFormat("0.00")
                val price = format.format(contentItem.prezzoRidotto!!)
                priceRidottoView!!.text = "${getString(R.string.price_ridotto)}: $price €"
                showPriceRidotto = true
            } else {
                priceRidottoView!!.visibility = View.GONE
            }

            var showNotaPrezzo = false
            if (!contentItem.noteprezzo.isNullOrEmpty()) {
                val htmlNoteprezzo: Spanned = Html.fromHtml(contentItem.noteprezzo)
                priceNoteView!!.text = htmlNoteprezzo.trim()
                Linkify.addLinks(priceNoteView!!, Linkify.ALL)
                priceNoteView!!.movementMethod = LinkMovementMethod.getInstance()
                showNotaPrezzo = true
            } else {
                priceNoteView!!.visibility = View.GONE
            }

            // The whole price block is hidden only when full price, reduced price and price note
            // are all missing.
            if (!showPriceIntero && !showPriceRidotto && !showNotaPrezzo) priceLayout!!.visibility = View.GONE else priceLayout!!.visibility = View.VISIBLE

            // The programme row is only made visible and its text kept here; it is not hidden when
            // the programme is empty.
            if (!contentItem.programma.isNullOrEmpty()) {
                programmaLayout!!.visibility = View.VISIBLE
                programmaText = contentItem.programma
            }

            val allegati = contentItem.allegatidoc
            // Only shown here; the dialog reads the attachment list again from the current record.
            if (null != allegati && allegati.isNotEmpty()) allegatiLayout!!.visibility = View.VISIBLE

            // Contact text: the ind block, then a blank line, then the inf block, each line added
            // only when its field is filled. A block with chi and a phone number gives the name,
            // then the localised phone label with a colon, then the number on its own line.
            val ind = contentItem.ind
            val inf = contentItem.inf
            var description1 = ""
            if (null != ind) {
                description1 = if (!ind.chi.isNullOrEmpty()) ind.chi.toString() + "\n" else ""
                if (!ind.indirizzo.isNullOrEmpty()) description1 += ind.indirizzo.toString() + "\n"
                if (!ind.comune.isNullOrEmpty()) description1 += ind.comune.toString() + "\n"
                if (!ind.telefono.isNullOrEmpty()) description1 += getString(R.string.txt_telefono) + ":\n " + ind.telefono.toString() + "\n"
                if (!ind.email.isNullOrEmpty()) description1 += getString(R.string.txt_mail) + ":\n " + ind.email.toString() + "\n"
                if (!ind.sito.isNullOrEmpty()) description1 += getString(R.string.txt_internet) + ":\n " + ind.sito.toString() + "\n"
            }
            if (null != inf) {
                if (description1 != "") description1 += "\n"
                if (!inf.chi.isNullOrEmpty()) description1 += inf.chi.toString() + "\n"
                if (!inf.indirizzo.isNullOrEmpty()) description1 += inf.indirizzo.toString() + "\n"
                if (!inf.comune.isNullOrEmpty()) description1 += inf.comune.toString() + "\n"
                if (!inf.telefono.isNullOrEmpty()) description1 += getString(R.string.txt_telefono) + ":\n " + inf.telefono.toString() + "\n "
                if (!inf.email.isNullOrEmpty()) description1 += getString(R.string.txt_mail) + ":\n " + inf.email.toString() + "\n "
                if (!inf.sito.isNullOrEmpty()) description1 += getString(R.string.txt_internet) + ":\n " + inf.sito.toString() + "\n "
            }
            if (description1 != "") {
                contattiLayout!!.visibility = View.VISIBLE
                contattiText = description1
            }

            // Bookable means prenotabile is set and not zero. Either that or a booking URI shows
            // the booking controls, and the button label is the booking text when bookable,
            // otherwise the participation text.
            val isBookable = contentItem.prenotabile != null && contentItem.prenotabile != 0L
            val bookingUrl = contentItem.URIPrenotazione
            if (!bookingUrl.isNullOrEmpty() || isBookable) {
                prenotaButton!!.visibility = View.VISIBLE
                bookingTextView!!.visibility = View.VISIBLE
                bookingIcon!!.visibility = View.VISIBLE
                // A hidden day header becomes INVISIBLE so it keeps its space next to the booking
                // controls.
                if (dateView!!.visibility == View.GONE) dateView!!.visibility = View.INVISIBLE
                bookingTextView!!.text = if (isBookable) getString(R.string.txt_btn_detail_prenota) else getString(R.string.txt_btn_detail_partecipa)
            }

            // Tints the fixed decorations with the accent colour, so the kids section shows its
            // own colour.
            view?.findViewById<View>(R.id.view_color)?.setBackgroundColor(accent)
            view?.findViewById<TextView>(R.id.tv_day)?.setTextColor(accent)
            view?.findViewById<TextView>(R.id.tv_day_end)?.setTextColor(accent)
            view?.findViewById<TextView>(R.id.txt_title_arrive)?.setTextColor(accent)
            view?.findViewById<ImageView>(R.id.im_price_int)?.setColorFilter(accent)
            view?.findViewById<DividerView>(R.id.divider_price_int)?.setBackgroundColor(accent)
            view?.findViewById<ImageView>(R.id.im_progr)?.setColorFilter(accent)
            view?.findViewById<ImageView>(R.id.im_alleg)?.setColorFilter(accent)
            view?.findViewById<ImageView>(R.id.im_phone)?.setColorFilter(accent)
        }
    }

    /**
     * Handles every control registered in onViewCreated and the rows' children. For a row child
     * the parent's id decides, and each row case returns right away. The booking button either
     * opens the booking list, when prenotabile is set and not zero, or follows the booking URI by
     * its prefix: mailto opens a mail composer, tel asks for the call permission (or shows a
     * message on devices without telephony), and any other URI is opened with ACTION_VIEW.
     */
    @SuppressLint("ShowToast")
    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.layout_programma || (view.parent as View).id == R.id.layout_programma) {
                val dialogText = programmaText
                val title = getString(R.string.title_programma)
                showHtmlDialog(dialogText!!, title)
                return
            }
            if (view.id == R.id.layout_allegati || (view.parent as View).id == R.id.layout_allegati) {
                val allegatidoc = ""
                val title = getString(R.string.title_allegati)
                showListDialog(allegatidoc, title, true)
                return
            }
            if (view.id == R.id.layout_contatti || (view.parent as View).id == R.id.layout_contatti) {
                val dialogText = contattiText
                if (dialogText != null) {
                    val title = getString(R.string.title_contatti)
                    showListDialog(dialogText, title)
                }
                return
            }

            if (view.id == R.id.btn_prenota) {
                val intent = Intent()
                if ((currentContentItem() as Evento).prenotabile != null && (currentContentItem() as Evento).prenotabile != 0L) {
                    startActivity(buildBookingIntent(currentContentItem()!!))
                } else {
                    val bookingUrl = (currentContentItem() as Evento).URIPrenotazione!!
                    if (bookingUrl.startsWith("mailto")) {
                        intent.action = Intent.ACTION_SENDTO
                        intent.data = Uri.parse(bookingUrl)
                        startActivity(intent)
                    } else if (bookingUrl.startsWith("tel")) {
                        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                            // Dialling happens later in onPermissionsHandled once the permission
                            // is granted, not here.
                            callPermission.request()
                        } else {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setMessage(R.string.feature_phone_missing)
                            builder.setCancelable(true)
                            builder.create().show()
                        }
                    } else {
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(bookingUrl)
                        startActivity(intent)
                    }
                }
            } else if (view.id == R.id.btn_see_more) {
                // For an Evidenza, vitValue wins over the external link, which opens in a new
                // task. Any other record always opens the linked detail, so it must be a
                // CustomEventDetail with a vitValue.
                if (currentContentItem() is Evidenza) {
                    if ((currentContentItem() as CustomEventDetail).vitValue != null) {
                        val context: Context = requireContext()
                        startActivity(buildDetailIntent(context))
                    } else if ((currentContentItem() as Evidenza).linkEsternoValue != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse((currentContentItem() as Evidenza).linkEsternoValue!!))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                } else {
                    val context: Context = requireContext()
                    startActivity(buildDetailIntent(context))
                }
            } else if (view.id == R.id.im_info_orari) {
                // The icon is clickable only when noteorari is filled, so the notes exist whenever
                // this runs.
                val dialogText = (this.currentContentItem() as Evento).noteorari!!
                showHtmlDialog(dialogText, getString(R.string.title_noteorari))
            }
        }
    }

    /**
     * Builds an alert dialog in code: an accent-coloured bold title over either the attachment
     * list of the current Evento or the given text made tappable with Linkify. In attachment mode
     * the text argument is not used, and this fragment receives the list taps through
     * onViewClicked. Paddings are raw pixel values.
     */
    @SuppressLint("ShowToast")
    private fun showListDialog(text: CharSequence, title: String, isAttachment: Boolean = false) {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(8, 8, 8, 8)
        val titleView = TextView(context)
        titleView.text = title
        titleView.textSize = 18f
        titleView.setTextColor(accentColor)
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setPadding(24, 24, 24, 8)
        titleView.layoutParams = lp
        layout.addView(titleView)
        if (isAttachment) {
            val recyclerAttachments = RecyclerView(requireContext())
            val layoutManager = LinearLayoutManager(requireContext())
            val allegatiAdapter = AllegatiAdapter(this.requireContext(), R.layout.cell_tv_allegati, ImageTextCellHolder::class.java)

            val allegati = ((this.currentContentItem() as Evento).allegatidoc) as List<Allegatodoc>
            allegatiAdapter.setItems(allegati, true)
            allegatiAdapter.setClickListener(this)
            recyclerAttachments.layoutManager = layoutManager
            recyclerAttachments.adapter = allegatiAdapter
            recyclerAttachments.setPadding(24, 24, 24, 24)
            layout.addView(recyclerAttachments)
        } else {
            val message = TextView(context)
            message.text = text
            message.textSize = 16f
            Linkify.addLinks(message, Linkify.ALL)
            message.movementMethod = LinkMovementMethod.getInstance()
            message.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            message.setPadding(24, 24, 24, 24)
            message.layoutParams = lp
            layout.addView(message)
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(layout)
        builder.setCancelable(true)
        builder.create().show()
    }

    /**
     * Same dialog frame as showListDialog, but the body is a WebView that renders the text as HTML
     * with no base URL and a transparent background; it is used for the programme and the notes on
     * opening hours.
     */
    @SuppressLint("ShowToast")
    private fun showHtmlDialog(text: String, title: String) {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(8, 8, 8, 8)
        val titleView = TextView(context)
        titleView.text = title
        titleView.textSize = 18f
        titleView.setTextColor(accentColor)
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setPadding(24, 24, 24, 8)
        titleView.layoutParams = lp
        layout.addView(titleView)
        val message = WebView(requireContext())
        message.loadDataWithBaseURL(null, text, "text/html;", "UTF-8", null)
        message.setBackgroundColor(Color.TRANSPARENT)
        message.setPadding(24, 24, 24, 24)
        message.layoutParams = lp
        layout.addView(message)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(layout)
        builder.setCancelable(true)
        builder.create().show()
    }

    /**
     * Opens the dialler, not a direct call, with the booking URI trimmed of spaces, so it expects
     * a tel: URI.
     */
    private fun dialPhone() {
        val dialIntent = Intent()
        dialIntent.action = Intent.ACTION_DIAL
        dialIntent.data = Uri.parse((this.currentContentItem() as Evento).URIPrenotazione?.trim())
        startActivity(dialIntent)
    }

    /**
     * Only the end date and today are compared, by day and not by time; an end date on today's day
     * gives equal strings and is still valid. The start date is only checked for null.
     */
    private fun isDateRangeValid(startDate: Date?, endDate: Date?, today: Date = Date()): Boolean {
        if (startDate == null || endDate == null) return false
        val dateString = toNumberDate.format(endDate)
        val todayString = toNumberDate.format(today)
        return dateString.compareTo(todayString) >= 0
    }

    /**
     * Adds two hours on the device's calendar in its default time zone; the result may move to the
     * next day.
     */
    private fun addTwoHours(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR, 2)
        return Date(calendar.timeInMillis)
    }

    /**
     * Gives one long date when start and end are the same instant, else "start - end" with a
     * trailing line break; equal days with different times still produce the range.
     */
    private fun formatDateRange(startDate: Date, endDate: Date): String {
        var dates = longDateFormat.format(startDate)
        if (startDate != endDate) {
            val dateEnd = longDateFormat.format(endDate)
            dates += ("\u0020-\u0020$dateEnd\n")
        }
        return dates
    }

    /**
     * Opens the booking list for the event as a list screen without a map. The request sends the
     * event's vitid as parameter "s", loads every page at once and reads the results as
     * EventiPrenotazione. The theme follows the device type, and on tablets it also depends on
     * whether the API level is exactly 26. The record's numeric or string identifier is added to
     * the built intent.
     */
    private fun buildBookingIntent(model: ContentItem): Intent {
        val context = requireContext()
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
        val moduleTheme = ThemableComponentModule().apply {
            upIntent((getContext() as FragmentActivity).intent)

            title(model.titlePartTitle)
        }
        val moduleList = ListMapComponentModule(requireContext()).apply {
            showMap(false)
            contentLayout(R.layout.prenotazione_image_list)
            listAdapterClass(BookingAdapter::class.java)
            listCellLayout(R.layout.cell_prenotazione)
            listFragmentClass(BookingGridModelFragment::class.java)
            if (isTablet) {
                listRootLayout(R.layout.fragment_content_items_selection_list)
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    moduleTheme.theme(R.style.ContentItemsListHomeTheme_26)
                } else {
                    moduleTheme.theme(R.style.ContentListTheme)
                }
            } else {
                moduleTheme.theme(R.style.ContentItemsListNoFloatingHomeTheme)
            }
        }
        return IntentBuilders.create().run {
            from(requireContext())
            to(BookingListMapActivity::class.java)
            put(
                moduleTheme,
                moduleList,
                PushRecipient().apply {
                    avoidPagination()
                    displayPath(context.resources.getString(R.string.orchard_display_turni_evento_lab))
                    val idTurno = (model as? Evento)?.vitid.toString()
                    extraParameters(mapOf("s" to idTurno))
                    dataClass(EventiPrenotazione::class.java)
                }
            )
            putExtras { }

            build().apply {
                if (model is RecordWithIdentifier) putExtra("identifierTestLong", model.identifier)
                else if (model is RecordWithStringIdentifier) putExtra("identifierTestString", model.stringIdentifier)
            }
        }
    }

    /**
     * Builds the values for a calendar insert from event, so onDataModelChanged must have run and
     * the event must have start and end times. The title is copied, the HTML description is
     * reduced to plain text and a location address is added when it exists. The entry is all-day
     * and marked as free time.
     */
    override fun calendarEventValues(): ContentValues {
        with(event!!) {

            val timeStart = Calendar.getInstance()
            timeStart.time =this.activityPart!!.dateTimeStart
            val timeEnd = Calendar.getInstance()
            timeEnd.time = this.activityPart!!.dateTimeEnd

            val values = ContentValues()

            values.put(CalendarContract.Events.TITLE, titlePartTitle)

            if (this is ContentItemWithDescription) {
                val description =  bodyPartText
                if (!TextUtils.isEmpty(description)) {
                    val descriptionText: String
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionText = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
                    } else {
                        @Suppress("DEPRECATION")
                        descriptionText = Html.fromHtml(description).toString()
                    }
                    values.put(CalendarContract.Events.DESCRIPTION, descriptionText)
                }
            }

            if (this is ContentItemWithLocation) {
                val locationPart = mapPart
                if (null != locationPart && !TextUtils.isEmpty(locationPart.locationAddress)) {
                    values.put(CalendarContract.Events.EVENT_LOCATION, locationPart.locationAddress)
                }
            }

            val beginTime = Calendar.getInstance()
            val finishTime = Calendar.getInstance()
            // Day, month and year are copied from the local start and end times onto cleared UTC
            // calendars, so both stand at midnight UTC.
            beginTime.timeZone = TimeZone.getTimeZone("UTC")
            finishTime.timeZone = TimeZone.getTimeZone("UTC")
            beginTime.clear()
            finishTime.clear()
            beginTime.set(Calendar.YEAR, timeStart.get(Calendar.YEAR))
            beginTime.set(Calendar.MONTH, timeStart.get(Calendar.MONTH))
            beginTime.set(Calendar.DAY_OF_MONTH, timeStart.get(Calendar.DAY_OF_MONTH))
            finishTime.set(Calendar.HOUR_OF_DAY, 0)
            finishTime.set(Calendar.YEAR, timeEnd.get(Calendar.YEAR))
            finishTime.set(Calendar.MONTH, timeEnd.get(Calendar.MONTH))
            // All-day entries need an end after the last day, so one day is added; an event ending
            // on the 14th gets its end at midnight UTC of the 15th, and a lenient Calendar carries
            // the 31st over into the next month.
            finishTime.set(Calendar.DAY_OF_MONTH, timeEnd.get(Calendar.DAY_OF_MONTH) + 1)
            values.put(CalendarContract.Events.DTSTART, beginTime.timeInMillis)
            values.put(CalendarContract.Events.DTEND, finishTime.timeInMillis)
            values.put(CalendarContract.Events.ALL_DAY, 1)
            values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)

            return values

        }
    }

    /**
     * Only for a CustomEventDetail: the save-the-date item shows when showDatesValue is true and
     * the activity part has both times. For other records the superclass's choice stands.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (currentContentItem() is CustomEventDetail) {
            val item = menu.findItem(R.id.action_save_the_date)
            val customEvent: CustomEventDetail = currentContentItem() as CustomEventDetail
            val visible = (customEvent.activityPart != null) && customEvent.showDatesValue != null && customEvent.showDatesValue == true
                && customEvent.activityPart?.dateTimeStart != null && customEvent.activityPart?.dateTimeEnd != null
            item.isVisible = visible
        }
    }

    /**
     * Keeps the first item of each non-empty model; a null or empty model leaves the earlier event
     * in place.
     */
    override fun onDataModelChanged(dataModel: DataModel?) {
        super.onDataModelChanged(dataModel)
        if (dataModel != null && dataModel.items.isNotEmpty()) {
            event = dataModel.items.first() as Event
        }
    }

    /**
     * Reached after the call permission request made from the booking button; the phone is dialled
     * only when that permission was granted.
     */
    override fun onPermissionsHandled(acceptedPermissions: Array<out String>) {
        super.onPermissionsHandled(acceptedPermissions)

        if(acceptedPermissions.contains(Manifest.permission.CALL_PHONE))
            dialPhone()
    }
}
