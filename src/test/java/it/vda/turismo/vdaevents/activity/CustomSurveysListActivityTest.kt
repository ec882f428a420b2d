/*
 * Launches CustomSurveysListActivity with the intent built in surveysIntent and checks the list's
 * rows and the screen a row opens. The intent packs three modules (title, list layout, server
 * request) plus two plain extras. The test waits for the grid to fill, reads each cell's text,
 * clicks the second row and reads the started activity's extras back into a PushRecipient.
 */
package it.vda.turismo.vdaevents.activity

import android.app.Application
import android.widget.TextView
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.surveys.app.SurveyActivity
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.adapter.SurveyAdapter
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Questionnaire
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomSurveysListActivityTest {

    @get:Rule
    val standIn = StandIn()

    /**
     * A getter, not a stored value, so each access reads the application Robolectric set up for
     * the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The drawer's survey screen, as NavigationDataSource.createSurveyIntent builds it on phones. */
    private fun surveysIntent() = IntentBuilders.create().from(app).to(CustomSurveysListActivity::class.java).put(
        ThemableComponentModule().apply { title(app.getString(R.string.txt_questionario)) },
        ListMapComponentModule(app).apply {
            showMap(false)
            listAdapterClass(SurveyAdapter::class.java)
            listCellLayout(R.layout.cell_survey)
            label("Sondaggi")
            listFragmentClass(EventGridModelFragment::class.java)
        },
        PushRecipient().apply {
            displayPath(app.getString(R.string.orchard_display_elenco_questionari))
            dataClass(Questionnaire::class.java)
        }
    ).putExtras { it.putString("titleSection", app.getString(R.string.txt_questionario)); it.putBoolean("argIsSurvey", true) }.build()

    @Test
    fun theListShowsTheServersQuestionnairesAndOneOpensInTheSurveyScreen() {
        // setup() runs create, start, resume and visible, so the grid fragment exists before it is
        // read.
        val activity = Robolectric.buildActivity(CustomSurveysListActivity::class.java, surveysIntent()).setup().get()
        val grid = activity.gridFragment

        // Both counts are needed: the adapter can hold items before the RecyclerView has laid out
        // any child views to read text from.
        assertTrue(StandIn.await { grid.adapter.itemCount > 0 && grid.recyclerView.childCount > 0 })
        // Only laid-out children are read, so the check covers the rows on screen.
        val titles = (0 until grid.recyclerView.childCount).map {
            grid.recyclerView.getChildAt(it).findViewById<TextView>(R.id.cellTextView)!!.text.toString()
        }
        // The lists are compared in order, so the rows must appear in exactly this sequence.
        assertEquals(listOf("Questionario di gradimento", "Questionario sugli eventi"), titles)

        grid.recyclerView.getChildAt(1).performClick()

        // The click starts the survey screen for a result, so it is read from
        // nextStartedActivityForResult, which also carries the request code.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SurveyActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(228, opened.requestCode)
        // Rebuilds a PushRecipient from the started intent's extras to see which display path the
        // clicked row passed on.
        val request = PushRecipient().apply { readContent(app, opened.intent.extras!!) }
        assertEquals("questionari/eventi", request.displayPath())
    }
}
