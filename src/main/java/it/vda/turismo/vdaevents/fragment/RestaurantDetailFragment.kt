/*
 * Fills a restaurant detail screen from a content item. The base class displays the item first,
 * then the item is cast to Ristorazione and its fields drive the rest of the screen: the title,
 * category, location, star icon, map row, schedule, cuisine list and review button. Up to four
 * info buttons are spread over two rows, and each opens a dialog that renders HTML in a WebView.
 * Views are looked up with requireView, so displayContentItem and the click handlers only work
 * while the fragment's view exists.
 */
package it.vda.turismo.vdaevents.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalvivel.core.app.ContentItemDetailModelFragment
import com.jalvivel.core.model.ContentItem
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.model.Ristorazione
import it.vda.turismo.vdaevents.utility.CustomContentItemMapView

/**
 * Detail screen for content items that must be Ristorazione instances, because displayContentItem
 * casts the item without checking.
 */
class RestaurantDetailFragment : ContentItemDetailModelFragment(), View.OnClickListener {

    /**
     * Evaluated once, on first use, from a boolean resource, so its value can follow the device's
     * resource qualifiers. It needs an attached context, because requireContext throws otherwise.
     */
    private val tabletFlag by lazy {
        val context = requireContext()
        context.resources.getBoolean(R.bool.is_tablet)
    }

    // The views are looked up in the current view on each use.
    private val optionalView: View? get() =
        requireView().findViewById<View>(R.id.optional_view)

    private val titleView: TextView? get() =
        requireView().findViewById<TextView>(R.id.default_detail_title)

    private val subtitleView: TextView? get() =
        requireView().findViewById<TextView>(R.id.subtitle)

    /**
     * The first of two rows that hold the info buttons built in displayContentItem, with the
     * second row below.
     */
    private val infoLayout: LinearLayout? get() =
        requireView().findViewById<LinearLayout>(R.id.ll_info)

    /**
     * Row that takes over once the first row holds two cells, and can stay empty.
     */
    private val secondInfoLayout: LinearLayout? get() =
        requireView().findViewById<LinearLayout>(R.id.ll_second_info)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole map row forwards its click to the map view, so tapping anywhere in the row
        // does the same thing as tapping the map itself.
        val llMap = requireView().findViewById<LinearLayout?>(R.id.ll_map)
        llMap?.setOnClickListener { requireView().findViewById<CustomContentItemMapView>(R.id.action_map_view).performClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the cached resource flag, so the resource is read only once for the fragment instance.
     */
    private fun isTablet(): Boolean = tabletFlag

    /**
     * Inflates with attachToRoot false so the cell gets layout params from the target row, then
     * adds it to the row explicitly. Icon is a drawable resource id.
     */
    private fun addInfoCell(text: String, icon: Int, layout: LinearLayout, listener: View.OnClickListener) {
        val cell = layoutInflater.inflate(R.layout.cell_btn_info_restaurant, layout, false)
        val textView = cell.findViewById<TextView>(R.id.title_btn)
        textView.text = text
        val imageIcon = cell.findViewById<ImageView>(R.id.image_concierge_handler)
        imageIcon.setImageDrawable(resources.getDrawable(icon))
        cell.setOnClickListener(listener)
        layout.addView(cell)
    }

    /**
     * A null or "0" value hides the icon. "1" to "3" pick the matching drawable. Any other value
     * makes the view visible but keeps whatever drawable it already had.
     */
    private fun showMichelinStars(stars: String?) {
        val img = requireView().findViewById<ImageView>(R.id.im_michelin)
        if (stars == null || stars == "0") {
            requireView().findViewById<ImageView?>(R.id.im_michelin)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView?>(R.id.im_michelin)?.visibility = View.VISIBLE
            when (stars) {
                "1" -> img.setImageDrawable(resources.getDrawable(R.drawable.ic_michelin_one, null))
                "2" -> img.setImageDrawable(resources.getDrawable(R.drawable.ic_michelin_two, null))
                "3" -> img.setImageDrawable(resources.getDrawable(R.drawable.ic_michelin_three, null))
            }
        }
    }

    /**
     * Builds the dialog content in code: a vertical layout with a bold title TextView above a
     * WebView that renders the HTML. setPadding values are raw pixels, not dp.
     */
    private fun showInfoDialog(title: String, html: String) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val mainLayout = LinearLayout(context)
        mainLayout.orientation = LinearLayout.VERTICAL
        mainLayout.setPadding(8, 8, 8, 8)

        val titleTv = TextView(context)
        titleTv.text = title
        titleTv.setTextSize(18f)
        titleTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.main_color
            )
        )
        titleTv.setTypeface(null, Typeface.BOLD)
        titleTv.setPadding(24, 24, 24, 8)
        titleTv.layoutParams = params
        mainLayout.addView(titleTv)

        val webView = WebView(requireContext())
        // A null base URL means the HTML is rendered as given, with no page it can resolve
        // relative links against.
        webView.loadDataWithBaseURL(null, html, "text/html;", "UTF-8", null)
        // A transparent background lets the dialog background show through the WebView.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setPadding(24, 24, 24, 24)
        webView.layoutParams = params
        mainLayout.addView(webView)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(mainLayout)
        // A cancelable dialog can be dismissed with back or by tapping outside it, and it has no
        // buttons of its own.
        builder.setCancelable(true)
        builder.create().show()
    }

    override fun displayContentItem(contentItem: ContentItem, showActions: Boolean) {
        // The base class runs first. The title that follows is converted with Html.fromHtml and
        // then trimmed, because fromHtml can leave trailing line breaks from block tags.
        super.displayContentItem(contentItem, showActions)

        // Set title
        if (contentItem.titlePartTitle.isNullOrEmpty()) titleView!!.text = ""
        else titleView!!.text = Html.fromHtml(contentItem.titlePartTitle).trim()

        // Show any optional views
        optionalView?.visibility = View.VISIBLE

        // Throws ClassCastException for any other ContentItem type. Everything below relies on the
        // Ristorazione fields.
        val item = contentItem as Ristorazione

        // Set category parameter
        if (item.categoriaPrincipale?.denominazione != null) {
            // The category view is shown whenever denominazione is non-null, so an empty string
            // still shows an empty view.
            requireView().findViewById<TextView>(R.id.txt_category).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_category).text =
                item.categoriaPrincipale?.denominazione
        } else {
            requireView().findViewById<TextView>(R.id.txt_category).visibility = View.GONE
        }

        // Set location parameter
        if (item.schLocalita?.denominazioneLocalita != null) {
            // The location gets a "- " prefix so that it reads as a continuation of the category,
            // e.g. location "Y" is shown as "- Y".
            requireView().findViewById<TextView>(R.id.txt_location).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_location).text =
                "- " + item.schLocalita?.denominazioneLocalita
        } else {
            requireView().findViewById<TextView>(R.id.txt_location).visibility = View.GONE
        }

        // Check for Michelin stars and show icon
        showMichelinStars(item.stelleMichelin)

        // Show map if correct coordinates are given
        var coord_x: String? = null
        var coord_y: String? = null
        // Both coordinates must be non-empty strings for the map row to show. They are not parsed
        // here, so only their presence decides the row's visibility.
        if (item.x_Utm_wgs84 != null && !TextUtils.isEmpty(item.x_Utm_wgs84)) {
            coord_x = item.x_Utm_wgs84
        }
        if (item.y_Utm_wgs84 != null && !TextUtils.isEmpty(item.y_Utm_wgs84)) {
            coord_y = item.y_Utm_wgs84
        }
        if (coord_x != null && coord_x.isNotEmpty() && coord_y != null && coord_y.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_map).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_map).visibility = View.GONE
        }

        // Show info cells if any info is given in item
        if (infoLayout != null && infoLayout!!.childCount < 1) {
            // The childCount < 1 guard above means the cells are built only on the first display
            // into an empty row. Later calls keep the cells and click handlers from that first
            // display.
            var current: LinearLayout? = infoLayout
            if (item.specialita != null) {
                val text = getString(R.string.txt_specialita)
                val icon = R.drawable.ic_specialita
                // The listener reads item.specialita when it is clicked and passes it to the
                // dialog as HTML.
                addInfoCell(text, icon, current!!, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val title = getString(R.string.txt_specialita)
                        val msg = item.specialita!!
                        showInfoDialog(title, msg)
                    }
                })
            }
            if (item.etichetteVini != null) {
                val text = getString(R.string.txt_etichette_vini)
                val icon = R.drawable.ic_etichette_vino
                addInfoCell(text, icon, current!!, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val title = getString(R.string.txt_etichette_vini)
                        val msg = item.etichetteVini!!
                        showInfoDialog(title, msg)
                    }
                })
            }

            // The target row moves on once it holds two cells. With all four fields set, the two
            // cells above fill the first row and the last two go to the second row. With only
            // specialita set, riconoscimenti becomes the second cell of the first row and servizi
            // goes to the second row.
            if (current != null && current.childCount == 2) current = secondInfoLayout
            if (item.riconoscimenti != null) {
                val text = getString(R.string.txt_riconos)
                val icon = R.drawable.ic_riconoscimenti
                addInfoCell(text, icon, current!!, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val title = getString(R.string.txt_riconos)
                        val msg = item.riconoscimenti!!
                        showInfoDialog(title, msg)
                    }
                })
            }

            if (current != null && current.childCount == 2) current = secondInfoLayout
            // Services only get a cell when the list is non-empty.
            if (item.serviziList != null && !item.serviziList.isEmpty()) {
                val text = getString(R.string.txt_servizi)
                val icon = R.drawable.ic_servizi
                addInfoCell(text, icon, current!!, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var msg = ""
                        // Each service becomes one block of HTML with a check-mark entity in front
                        // of its descrizione. Two services give two stacked blocks in the dialog.
                        for (servizio in item.serviziList) {
                            msg += "<div style='display: block; margin-bottom: 0.5rem;'><div style='float: left;'>&#10004;&nbsp;</div><div>" + servizio.descrizione + "</div></div>"
                        }
                        showInfoDialog(getString(R.string.txt_servizi), msg)
                    }
                })
            }

            // If the last row used ends with one cell, an invisible placeholder fills the second
            // slot. INVISIBLE keeps its space, unlike GONE, so the visible cell keeps the same
            // position as in a full row.
            if (current != null && current.childCount == 1) {
                val cell = layoutInflater.inflate(R.layout.cell_btn_info_restaurant, current, false)
                cell.visibility = View.INVISIBLE
                current.addView(cell)
            }

            // On tablets an empty second row is made INVISIBLE, so it still takes space. On phones
            // it is removed with GONE. A non-empty second row is only set VISIBLE explicitly on
            // phones.
            if (isTablet()) {
                if (secondInfoLayout != null && secondInfoLayout!!.childCount == 0) {
                    secondInfoLayout?.visibility = View.INVISIBLE
                }
            } else {
                if (secondInfoLayout != null && secondInfoLayout!!.childCount == 0) {
                    secondInfoLayout?.visibility = View.GONE
                } else {
                    secondInfoLayout?.visibility = View.VISIBLE
                }
            }
        }

        // Set labels descriptions
        requireView().findViewById<TextView>(R.id.title_contatti).text =
            getString(R.string.title_contatti)
        // Section labels come from string resources each time an item is displayed.
        requireView().findViewById<TextView>(R.id.title_orario).text =
            getString(R.string.title_orario)
        requireView().findViewById<TextView>(R.id.title_cucina).text =
            getString(R.string.title_cucina)

        // Hide contacts
        requireView().findViewById<ConstraintLayout>(R.id.ll_contatti).visibility = View.GONE

        // Fill schedule
        if (item.orari != null) {
            // Times are joined into two lines. For example, dalle1 "12:00", alle1 "14:30", dalle2
            // "19:00" and alle2 "22:00" give "12:00 - 14:30\n19:00 - 22:00". With only alle1 set,
            // the result is " - 14:30".
            requireView().findViewById<ConstraintLayout>(R.id.ll_orario).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_orario).visibility = View.VISIBLE
            var stringOrario = ""
            if (item.orari!!.dalle1 != null) stringOrario += "" + item.orari!!.dalle1
            if (item.orari!!.alle1 != null) stringOrario += " - " + item.orari!!.alle1
            if (item.orari!!.dalle2 != null) {
                // The newline goes in only when a first time range exists, so a lone second range
                // starts without a blank line.
                if (stringOrario.isNotEmpty()) stringOrario += "\n"
                stringOrario += item.orari!!.dalle2
            }
            if (item.orari!!.alle2 != null) stringOrario += " - " + item.orari!!.alle2
            // Notes are rendered from HTML. When noteOrari is null, text_note_orario is not
            // touched and keeps its previous text.
            if (item.orari!!.noteOrari != null) {
                requireView().findViewById<TextView>(R.id.text_note_orario).text =
                    Html.fromHtml(item.orari!!.noteOrari).trim()
            }
            // The section is hidden only when there are neither times nor notes. With notes alone,
            // just the times line is hidden.
            if (stringOrario.isEmpty() && item.orari!!.noteOrari == null) {
                requireView().findViewById<ConstraintLayout>(R.id.ll_orario).visibility = View.GONE
            } else {
                if (stringOrario.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.text_orario).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.text_orario).text = stringOrario
                }
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ll_orario).visibility = View.GONE
        }

        // Fill cuisine types
        if (item.tipologieCucineList != null && !item.tipologieCucineList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_cucina).visibility = View.VISIBLE
            // Each cuisine denominazione is followed by a newline, so ["A", "B"] gives "A\nB\n",
            // with the last line break kept.
            var cucine = ""
            for (tipologia in item.tipologieCucineList) {
                cucine += tipologia.denominazione + "\n"
            }
            if (cucine.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.ll_cucina).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.text_cucina).text = cucine
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ll_cucina).visibility = View.GONE
        }

        // Set listeners for the review button
        if (item.linkRecensione != null) {
            requireView().findViewById<Button>(R.id.btn_open_recensioni).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_open_recensioni)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val reviewIntent = Intent()
                        reviewIntent.setAction(Intent.ACTION_VIEW)
                        reviewIntent.setData(Uri.parse(item.linkRecensione))
                        startActivity(reviewIntent)
                    }
                })
        } else {
            // With no link, the button is removed from the layout rather than disabled.
            requireView().findViewById<Button>(R.id.btn_open_recensioni).visibility = View.GONE
        }
    }
}
