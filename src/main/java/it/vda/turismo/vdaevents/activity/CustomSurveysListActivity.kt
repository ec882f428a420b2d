/*
 * Shows the surveys list and decides how a selected survey's detail opens. On tablets, it hides
 * the toolbar title, styles the header and shows the section title passed in the intent. Each
 * selection there loads a detail fragment into the side container. On phones, it launches the
 * detail intent as a separate screen. Data load failures are swallowed by an empty override.
 */
package it.vda.turismo.vdaevents.activity

import android.os.Bundle
import android.widget.TextView
import com.jalvivel.core.AuthError
import com.jalvivel.core.app.JalvivelApplication
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.toContentKey
import com.jalvivel.core.data.DataModel
import com.jalvivel.surveys.app.SurveysListActivity
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.utility.ToolbarStyler

class CustomSurveysListActivity : SurveysListActivity() {

    /**
     * The is_tablet resource switches both onCreate and onShowContentItemDetails between the
     * split-pane and single-screen paths.
     */
    private val isForTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    private val titleSectionExtra: String? by lazy { intent.getStringExtra("titleSection") }
    private val tvTitleSection by lazy { findViewById<TextView>(R.id.tv_title_section) }

    /**
     * Su tablet configura la toolbar e il titolo della sezione
     */
    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)

        if (isForTablet) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
            tvTitleSection.text = titleSectionExtra
        }
    }

    // Override del dettaglio
    /**
     * Called when the user selects a content item
     *
     * @param sender the object sending the message
     * @param contentItem the selected content item
     */
    override fun onShowContentItemDetails(sender: Any, contentItem: ContentItem) {
        val detailIntent = getDetailIntent(contentItem)
        if (isForTablet) {
            // The item's simple class name, converted to a content key, selects which detail
            // fragment the application builds.
            val contentItemClass = contentItem.javaClass.simpleName.toContentKey()
            val application = application as JalvivelApplication
            // The detail intent's extras become the fragment's input. When no fragment comes back
            // for the key, nothing is shown.
            val detailFragment = application.instantiateDetailFragmentForClass(contentItemClass, detailIntent.extras!!)

            if (detailFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                // Replace swaps out any detail already in the container, so only the latest
                // selection stays visible.
                transaction.replace(R.id.detail_container, detailFragment)
                transaction.commit()
            }

        } else {
            // The 228 request code tags any result that comes back from the detail screen.
            startActivityForResult(detailIntent, 228)
        }
    }


    override fun onDataLoadFailed(error: AuthError, recipient: DataModel?) {
        // Gli errori di caricamento vengono ignorati
    }
}
