/*
 * Binds Evento items to KidsEventListHolder cells. Each bind marks the selected cell on tablets,
 * picks an icon source, shows the location if there is one, and chooses which of the event's three
 * date ranges to display. The icon comes from the launching Activity's intent extras when they
 * provide one, otherwise from the event's category icon URL. The range shown is the first of the
 * three whose end day is today or later, as decided by isUpcoming.
 */
package it.vda.turismo.vdaevents.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.media.loader.RequestBuilder
import com.jalvivel.core.model.MediaPart
import com.jalvivel.core.widget.ImageTextCellHolder
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.holder.KidsEventListHolder
import it.vda.turismo.vdaevents.model.Evento
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KidsEventAdapter(context: Context?, layout: Int, holderClass: Class<*>?) :
    CustomContentItemAdapter(context, layout, holderClass) {

    /**
     * Read from a resource flag on first use, then reused for every bind.
     */
    private val isForTablet by lazy {
        context!!.resources.getBoolean(R.bool.is_tablet)
    }
    /**
     * yyyyMMdd yields fixed-width digit strings, so isUpcoming can compare dates as plain strings.
     */
    private val numberDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private val day = SimpleDateFormat("dd", Locale.getDefault())
    private val month = SimpleDateFormat("MMM", Locale.getDefault())

    override fun onBindViewHolder(holder: ImageTextCellHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val event = getItem(position) as Evento
        val kidsList = holder as KidsEventListHolder

        //on tablets, the selected cell gets a bordered background
        if(isForTablet) {
            // Both branches set a background, so a recycled cell loses the border once it is no
            // longer selected.
            if(position == selectedPosition) {
                kidsList.selectCellKids.background = context!!.resources.getDrawable(R.drawable.shape_corner_upleft_border_kids, null)
            } else {
                kidsList.selectCellKids.background = context!!.resources.getDrawable(R.drawable.shape_corner_upleft_no_border_kids, null)
            }
        }

        // The host must be an Activity. If its intent has no extras, iconDrawable is null and
        // counts as false.
        val iconDrawable = (context as Activity).intent?.extras?.getBoolean("argIconDrawable", false)
        val iconFromMobileApp = (context as Activity).intent?.extras?.getString("icon")
        // Icon precedence works in this order. The boolean extra puts the bundled drawable as
        // background. Failing that, an "icon" URL extra is loaded. Failing that, the event's
        // iconacategoria URL is loaded. With none of these, the image view is left as it was.
        if(iconDrawable == true) {
            kidsList.kidsImage.background = context!!.resources.getDrawable(R.drawable.ic_iscriviti_kids, null)
        } else if(iconFromMobileApp != null) {
            val loader: RequestBuilder<Drawable> = RequestBuilder.create(context!!, kidsList.kidsImage as MediaLoadable)
            loader.mediaPart(object : MediaPart {
                override val mediaUrl: String?
                    get() = iconFromMobileApp
                override val fileName: String?
                    get() = null
                override val folderPath: String?
                    get() = null
                override val logicalType: String?
                    get() = null
                override val mimeType: String?
                    get() = null
                override val title: String
                    get() = ""

            })
            loader.request().prepare()
                .placeholder(R.drawable.placeholder_grey)
                .into(kidsList.kidsImage)
        } else if(event.iconacategoria != null) {
            val loader: RequestBuilder<Drawable> = RequestBuilder.create(context!!, kidsList.kidsImage as MediaLoadable)
            loader.mediaPart(object : MediaPart {
                override val mediaUrl: String?
                    get() = event.iconacategoria
                override val fileName: String?
                    get() = null
                override val folderPath: String?
                    get() = null
                override val logicalType: String?
                    get() = null
                override val mimeType: String?
                    get() = null
                override val title: String
                    get() = ""

            })
            loader.request().prepare()
                .placeholder(R.drawable.placeholder_grey)
                .into(kidsList.kidsImage)
        }

        // Location text and visibility are set together, and the view is hidden when localita is
        // null.
        event.localita?.let {
            kidsList.location.text = event.localita
            kidsList.location.visibility = View.VISIBLE
        } ?: run {
            kidsList.location.visibility = View.GONE
        }


        var visibility = View.GONE

        var date1: Date? = null
        var date2: Date? = null
        // All three checks run, and the if/else chain below keeps only the earliest slot that
        // passed.
        val isDate1InFuture = isUpcoming(event.data1inizio, event.data1fine)
        val isDate2InFuture = isUpcoming(event.data2inizio, event.data2fine)
        val isDate3InFuture = isUpcoming(event.data3inizio, event.data3fine)
        if(isDate1InFuture) {
            // isUpcoming returns true only when both dates of the slot are non-null, so these !!
            // do not throw.
            date1 = event.data1inizio!!
            date2 = event.data1fine!!
        } else if(isDate2InFuture) {
            date1 = event.data2inizio!!
            date2 = event.data2fine!!
        } else if(isDate3InFuture) {
            date1 = event.data3inizio!!
            date2 = event.data3fine!!
        }

        // With no upcoming slot, date1 stays null and the run block hides both start fields.
        // visibility stays GONE, so the end fields are hidden too.
        date1?.let {
            kidsList.dateNumber.visibility = View.VISIBLE
            kidsList.dateMonth.visibility = View.VISIBLE
            kidsList.dateNumber.text = day.format(date1)
            kidsList.dateMonth.text = month.format(date1)

            date2?.let {
                // Identical start and end instants show only the start date.
                if (date2 != date1) {
                    kidsList.dateNumberEnd.text = day.format(date2)
                    kidsList.dateMonthEnd.text = month.format(date2)
                    visibility = View.VISIBLE
                }
            }
        } ?: run {
            kidsList.dateNumber.visibility = View.GONE
            kidsList.dateMonth.visibility = View.GONE
        }

        // set the divider and the second date visibility based on the main date and secondary date presence (logic above)
        kidsList.dateDivider.visibility = visibility
        kidsList.dateNumberEnd.visibility = visibility
        kidsList.dateMonthEnd.visibility = visibility

    }

    override fun instantiateViewHolder(parent: ViewGroup, res: Int): ImageTextCellHolder {
        val rootView = inflater.inflate(res, parent, false)
        return KidsEventListHolder(rootView)
    }

    /**
     * Returns true when both dates exist and the end, reduced to its calendar day in the default
     * time zone, is today or later. The start only has to be non-null. For example, an end that
     * formats to ...0105 against today's ...0107 gives false, while an end on today's day gives
     * true whatever its time.
     */
    private fun isUpcoming(startDate: Date?, endDate: Date?): Boolean {
        if(startDate != null && endDate != null) {
            val eDate = numberDateFormat.format(endDate)
            val nowDate = numberDateFormat.format(Date())
            return eDate >= nowDate
        } else {
            return false
        }
    }
}
