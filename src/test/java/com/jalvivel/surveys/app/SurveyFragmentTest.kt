/*
 * Exercises SurveyFragment inside SurveyActivity against the StandIn server with its sample data.
 * Before each test, SurveyFragment is registered as the detail fragment for Questionnaire, the
 * activity is opened the way the list opens it, and the setup waits until question 481's view is
 * attached. Questions and their options are found by view tags equal to their ids, so choose,
 * write and send act on the form as taps and typing would. The tests then read the server's stored
 * answers or request log, or the error and visibility state of the question views.
 */
package com.jalvivel.surveys.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.jalvivel.core.app.JalvivelApplication
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.PushRecipient
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.Questionnaire
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvivelApplication::class)
class SurveyFragmentTest {

    @get:Rule
    val standIn = StandIn()

    private val app: JalvivelApplication get() = RuntimeEnvironment.getApplication() as JalvivelApplication
    private lateinit var activity: SurveyActivity

    /** The survey screen of questionnaire 480 (questionari/gradimento), as the list opens it. */
    @Before
    fun openTheSurvey() {
        // Registered before buildActivity, so the mapping already exists when the activity starts.
        app.registerDetailFragment(Questionnaire::class.java, SurveyFragment::class.java, null)
        val request = PushRecipient().apply {
            displayPath("questionari/gradimento")
            dataClass(Questionnaire::class.java)
        }
        val intent = IntentBuilders.create().from(app).to(SurveyActivity::class.java).put(request).build()
        activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        // Question views appear only after the questionnaire loads, so the setup polls for tag
        // 481. A failure here means the load did not finish within await's bound.
        assertTrue(StandIn.await { activity.findViewById<View>(R.id.survey_questions)?.findViewWithTag<View>(481L) != null })
    }

    private fun question(id: Long): View = activity.findViewById<View>(R.id.survey_questions)!!.findViewWithTag<View>(id)!!

    private fun choose(question: Long, answer: Long) = question(question).findViewWithTag<CompoundButton>(answer)!!.performClick()

    /**
     * A free-text question keeps its input field as the first child of its question_answers group.
     */
    private fun write(question: Long, text: String) =
        (question(question).findViewById<ViewGroup>(R.id.question_answers)!!.getChildAt(0) as EditText).setText(text)

    private fun send() {
        activity.findViewById<View>(R.id.survey_send)!!.performClick()
    }

    @Test
    fun answeringTheRequiredQuestionsAndSendingStoresTheAnswersOnTheServer() {
        choose(481, 491)
        write(482, "Più eventi per bambini")
        choose(484, 494)
        choose(484, 496)

        send()

        // Answers are stored asynchronously under questionnaire 480 and user "anonymous", so the
        // test polls until they exist.
        assertTrue(StandIn.await { standIn.server.answers(480, "anonymous") != null })
        val sent = standIn.server.answers(480, "anonymous")!!.map { it.asJsonObject.toString() }
        // Each chosen option becomes its own entry, so question 484 appears twice, once per
        // choice. The text answer carries AnswerText instead of AnswerId.
        assertEquals(
            listOf(
                """{"QuestionId":481,"AnswerId":491}""",
                """{"QuestionId":482,"AnswerText":"Più eventi per bambini"}""",
                """{"QuestionId":484,"AnswerId":494}""",
                """{"QuestionId":484,"AnswerId":496}"""
            ),
            sent
        )
        assertTrue(StandIn.await { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun sendingWithARequiredQuestionUnansweredIsRefusedAndSendsNothing() {
        // Only 481 is answered. The error is expected on 483's text and not on 481's.
        choose(481, 492)

        send()

        assertNotNull(question(483).findViewById<TextView>(R.id.question_text)!!.error)
        assertNull(question(481).findViewById<TextView>(R.id.question_text)!!.error)
        // Uses a fixed sleep instead of await because nothing is expected to arrive. A POST sent
        // by mistake would have time to reach the log before the check.
        Thread.sleep(300)
        assertTrue(standIn.server.requests().none { it.startsWith("POST") })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aQuestionWhoseConditionIsNotMetIsNotShown() {
        // Whether 483 shows depends on the answer to 481: the condition is unmet with nothing
        // chosen or with 491, and met once 493 is chosen.
        assertEquals(View.GONE, question(483).visibility)

        choose(481, 491)
        assertEquals(View.GONE, question(483).visibility)

        choose(481, 493)
        assertEquals(View.VISIBLE, question(483).visibility)
    }
}
