/*
 * Shows the policies served under a tab's field name, each with an accept switch, and sends the
 * content's answers to them. deserializeData fills answers from the content JSON before the view
 * exists. onCreateView loads the policies and binds each switch to an entry of answers.
 * fillParameters writes answers out as PolicyId/Accepted pairs. A policy appears in what is sent
 * only if the content already had an answer for it or the user touched its switch.
 */
package com.jalvivel.contentcreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.R
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.model.PolicyText

/**
 * The tab of the content's answers to policies ([CreationTab.TabInfo] with a field): the policies
 * served under the field's name, each with a switch on when the content accepts it. The answers
 * the content has, and those changed here, are sent.
 */
class PolicyAnswersFragment : Fragment(), ViewToJson {

    /**
     * The server field the answers are written to; it is also the path the policies are loaded
     * from.
     */
    private var fieldName: String? = null

    /** Per policy identifier, whether it is accepted. */
    private var answers: MutableMap<Long, Boolean> = LinkedHashMap()

    override fun deserializeData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, gson: Gson, savedData: String): Any {
        // The tab must be a TabInfo.
        val tab = creationInfo.tab as CreationTab.TabInfo
        val content = gson.fromJson(savedData, JsonObject::class.java)
        fieldName = tab.fieldName
        answers = LinkedHashMap()
        // Entries that are not objects are skipped; e.g. [{"policyTextInfoPartRecord_Id": 12,
        // "accepted": true}] gives answers {12=true}.
        content?.get(tab.propertyName)?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
            val answer = it as? JsonObject ?: return@forEach
            answers[answer.get("policyTextInfoPartRecord_Id").asLong] = answer.get("accepted").asBoolean
        }
        return answers
    }

    /**
     * Always true: this tab never stops a save.
     */
    override fun validateData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any): Boolean = true

    override fun fillParameters(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any, parameters: JsonObject): Boolean {
        // E.g. answers {12=true, 15=false} become fieldName:
        // [{"PolicyId":12,"Accepted":true},{"PolicyId":15,"Accepted":false}].
        parameters.add(fieldName, JsonArray().apply {
            answers.forEach { (id, accepted) ->
                add(JsonObject().apply {
                    addProperty("PolicyId", id)
                    addProperty("Accepted", accepted)
                })
            }
        })
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_embedded_accept_list, container, false)
        val list = view.findViewById<ViewGroup>(R.id.privacyContainer)!!
        val policies = PushRecipient().apply { displayPath(fieldName) }
        val model = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(policies), policies.connectionClass())
        model.result().observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(android.R.id.progress)?.visibility = View.GONE
            // Cleared on each result, so a newer result replaces the cells instead of adding to
            // them.
            list.removeAllViews()
            for (policy in result.items.filterIsInstance<PolicyText>()) {
                val cell = inflater.inflate(R.layout.privacy_cell, list, false)
                cell.findViewById<TextView>(R.id.privacyTitleText)!!.text = policy.titlePartTitle
                cell.findViewById<WebView>(R.id.privacyTextWebView)!!
                    .loadDataWithBaseURL(null, policy.bodyPartText ?: "", "text/html", "UTF-8", null)
                val accept = cell.findViewById<SwitchCompat>(R.id.privacyAcceptSwitch)!!
                // A policy the user has to accept gets " *" and the required text after the label.
                accept.text = getString(R.string.privacy_accept) +
                    if (policy.policyTextInfoPartUserHaveToAccept) " *" + getString(R.string.required) else ""
                // A policy with no answer starts off; the state is set before the listener, so
                // binding it adds no entry.
                accept.isChecked = answers[policy.identifier] == true
                // Every toggle records the value, so switching a policy off sends Accepted false
                // instead of leaving it out.
                accept.setOnCheckedChangeListener { _, isChecked -> answers[policy.identifier] = isChecked }
                list.addView(cell)
            }
        }
        model.load(policies, RequestOptions(), LoadOptions())
        return view
    }
}
