/*
 * Keeps the user's input in two maps keyed by question identifier, chosen answer identifiers and
 * written text, and finds each question's cell again by its identifier tag. Every change of a
 * choice re-runs showQuestionsByCondition, which walks the questions in order. send uses the same
 * shown list both to check required answers and to build the request body. onSent re-enables
 * sending after an error, or hands success to the activity. displayContentItem needs the view made
 * in onCreateView, because it fills views found under it.
 */
package com.jalvivel.surveys.app

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvivel.core.AuthError
import com.jalvivel.core.R
import com.jalvivel.core.RemoteRequestDispatcher
import com.jalvivel.core.app.ContentItemDetailModelFragment
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.ContentItemWithDescription
import com.jalvivel.core.network.RemoteRequest
import com.jalvivel.core.widget.SnackbarUtil
import com.jalvivel.surveys.model.Question
import com.jalvivel.surveys.model.Questionnaire

/**
 * The detail of a questionnaire: its published questions in order, each by its type (one choice:
 * radio buttons; several choices: check boxes; else a text field of its answer type) with its
 * published answers. A question with a condition is shown or hidden, as its condition behaviour
 * says, by the answers chosen in the shown questions before it ([isShown]). Sending is refused
 * while a shown required question has no answer; else the answers of the shown questions go to
 * the server (with the signed-in user's session), and a [SurveyActivity] closes.
 */
open class SurveyFragment : ContentItemDetailModelFragment() {

    private var questionnaire: Questionnaire? = null
    private var questions: List<Question> = emptyList()

    /** The chosen answers (identifiers) and the written text, by question identifier. */
    private val chosen = HashMap<Long, MutableSet<Long>>()
    /**
     * Written text per question, set on each edit; a cleared field leaves an empty string, which
     * counts as no answer.
     */
    private val written = HashMap<Long, String>()

    /**
     * Looked up on each use, so they work only while the fragment has a view; requireView throws
     * otherwise.
     */
    private val questionsView: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.survey_questions)!!
    private val sendButton: View get() = requireView().findViewById<View>(R.id.survey_send)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The survey layout goes into the base detail layout's detail_content container, and the
        // send button is wired once per view.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        inflater.inflate(R.layout.fragment_survey, root.findViewById<ViewGroup>(R.id.detail_content)!!, true)
        root.findViewById<View>(R.id.survey_send)!!.setOnClickListener { send() }
        return root
    }

    override fun displayContentItem(contentItem: ContentItem, showActions: Boolean) {
        super.displayContentItem(contentItem, showActions)
        val questionnaire = contentItem as? Questionnaire ?: return
        this.questionnaire = questionnaire
        // A null position sorts as 0; sortedBy is stable, so equal positions keep their list
        // order.
        questions = questionnaire.questions.filter { it.published }.sortedBy { it.position ?: 0L }
        requireView().findViewById<TextView>(R.id.survey_description)!!.text =
            HtmlCompat.fromHtml((contentItem as? ContentItemWithDescription)?.bodyPartText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Clearing avoids duplicate cells when the item is displayed again; chosen and written are
        // kept, so rebuilt cells show the earlier input.
        questionsView.removeAllViews()
        questions.forEach { questionsView.addView(questionCell(it, questionsView)) }
        showQuestionsByCondition()
    }

    private fun questionCell(question: Question, parent: ViewGroup): View {
        val cell = layoutInflater.inflate(R.layout.cell_survey_question, parent, false)
        // cellOf finds the cell by this tag through findViewWithTag, which compares tags with
        // equals.
        cell.tag = question.identifier
        val text = question.question ?: ""
        cell.findViewById<TextView>(R.id.question_text)!!.text =
            if (question.isRequired == true) getString(R.string.survey_required_mark, text) else text
        val answersView = cell.findViewById<ViewGroup>(R.id.question_answers)!!
        val choices = question.publishedAnswers.sortedBy { it.position ?: 0L }
        // Made on the first build and reused afterwards; the listeners below change this same set,
        // and its insertion order is the order the answers are sent in.
        val chosenHere = chosen.getOrPut(question.identifier) { LinkedHashSet() }
        when (question.questionType) {
            SINGLE_CHOICE -> answersView.addView(RadioGroup(requireContext()).apply {
                choices.forEach { answer ->
                    addView(RadioButton(context).apply {
                        // A RadioGroup keeps only one button checked when each button has its own
                        // id, so every button gets a generated one.
                        id = View.generateViewId()
                        tag = answer.identifier
                        this.text = answer.answer
                        isChecked = answer.identifier in chosenHere
                    })
                }
                // When the group is cleared, checkedId is View.NO_ID, no view is found, and the
                // set stays empty.
                setOnCheckedChangeListener { group, checkedId ->
                    chosenHere.clear()
                    (group.findViewById<View>(checkedId)?.tag as? Long)?.let { chosenHere.add(it) }
                    showQuestionsByCondition()
                }
            })
            // Each box adds or removes only its own answer; checking 7 and then 3 leaves the set
            // as 7, 3.
            MULTIPLE_CHOICE -> choices.forEach { answer ->
                answersView.addView(CheckBox(requireContext()).apply {
                    tag = answer.identifier
                    this.text = answer.answer
                    isChecked = answer.identifier in chosenHere
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) chosenHere.add(answer.identifier) else chosenHere.remove(answer.identifier)
                        showQuestionsByCondition()
                    }
                })
            }
            else -> answersView.addView(EditText(requireContext()).apply {
                inputType = inputTypeOf(question.answerTypology)
                setText(written[question.identifier])
                // Text never re-runs the conditions, because isShown reads only chosen answer
                // identifiers.
                doAfterTextChanged { written[question.identifier] = it?.toString() ?: "" }
            })
        }
        return cell
    }

    /** The questions shown: those whose condition holds for the answers of the shown ones before. */
    private fun shownQuestions(): List<Question> {
        // answered grows only with the answers of questions found shown; if the question holding
        // answer 492 is hidden, a later condition 492 does not hold.
        val answered = HashSet<Long>()
        return questions.filter { question ->
            isShown(question, answered).also { shown -> if (shown) answered.addAll(chosen[question.identifier].orEmpty()) }
        }
    }

    private fun showQuestionsByCondition() {
        val shown = shownQuestions().map { it.identifier }
        // Hidden cells keep their input; it is left out of conditions and sending, and it returns
        // when the question shows again.
        questions.forEach { cellOf(it)?.visibility = if (it.identifier in shown) View.VISIBLE else View.GONE }
    }

    private fun cellOf(question: Question): View? = questionsView.findViewWithTag<View>(question.identifier)

    /**
     * Spaces alone don't count as written text.
     */
    private fun isAnswered(question: Question): Boolean =
        chosen[question.identifier].orEmpty().isNotEmpty() || !written[question.identifier].isNullOrBlank()

    private fun send() {
        val questionnaire = questionnaire ?: return
        val shown = shownQuestions()
        // A hidden required question never blocks sending.
        val missing = shown.filter { it.isRequired == true && !isAnswered(it) }
        // Each shown question's error is set or cleared, so a mark from an earlier attempt goes
        // once the question is answered.
        shown.forEach { question ->
            cellOf(question)?.findViewById<TextView>(R.id.question_text)?.error =
                if (question in missing) getString(R.string.survey_required_answer) else null
        }
        if (missing.isNotEmpty()) {
            SnackbarUtil.make(requireView(), R.string.survey_required_missing, Snackbar.LENGTH_LONG).show()
            return
        }
        // One object per chosen answer and one per non-blank text; a question 5 with answers 12
        // and 14 chosen gives two objects with QuestionId 5.
        val answers = JsonArray()
        shown.forEach { question ->
            chosen[question.identifier].orEmpty().forEach { answer ->
                answers.add(JsonObject().apply {
                    addProperty("QuestionId", question.identifier)
                    addProperty("AnswerId", answer)
                })
            }
            written[question.identifier]?.takeIf { it.isNotBlank() }?.let { text ->
                answers.add(JsonObject().apply {
                    addProperty("QuestionId", question.identifier)
                    addProperty("AnswerText", text)
                })
            }
        }
        val request = RemoteRequest(requireContext())
        request.method = RemoteRequest.Method.POST
        request.path = getString(R.string.orchard_questionnaire_answers_api)
        request.body = JsonObject().apply {
            addProperty("QuestionnaireId", questionnaire.identifier)
            add("Answers", answers)
        }
        // The button stays disabled while the request runs, so another tap can't send again;
        // onSent enables it only after an error.
        sendButton.isEnabled = false
        RemoteRequestDispatcher.getInstance().execute(requireContext(), request, true, null) { _, error -> onSent(error) }
    }

    private fun onSent(error: AuthError?) {
        val view = view ?: return
        if (error != null) {
            sendButton.isEnabled = true
            SnackbarUtil.make(view, R.string.survey_send_failed, Snackbar.LENGTH_LONG).show()
            return
        }
        val activity = activity
        // Success closes a SurveyActivity; any other host keeps the fragment and shows a snackbar.
        if (activity is SurveyActivity) activity.onSurveySent()
        else SnackbarUtil.make(view, R.string.survey_sent, Snackbar.LENGTH_LONG).show()
    }

    private companion object {
        /**
         * These are compared case-sensitively; any other questionType gets a text field.
         */
        const val SINGLE_CHOICE = "SingleChoice"
        const val MULTIPLE_CHOICE = "MultiChoice"

        /**
         * The when covers every AnswerType, so it needs no else branch.
         */
        fun inputTypeOf(type: Question.AnswerType): Int = when (type) {
            Question.AnswerType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            Question.AnswerType.URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            Question.AnswerType.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            Question.AnswerType.DATETIME -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_NORMAL
            Question.AnswerType.NUMBER -> InputType.TYPE_CLASS_NUMBER
            Question.AnswerType.NONE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }
}
