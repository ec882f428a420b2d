/*
 * Edits the taxonomy-term fields of a content item as switches and turns the choice back into
 * lists of identifiers. deserializeData, called by the activity before the view exists, fills
 * chosen from the content JSON. onCreateView then loads each terms field's choices and builds
 * switches that write back into the same map. validateData and fillParameters read that map at
 * save time, and the data object returned is chosen itself, so the switches' edits are what gets
 * sent.
 */
package com.jalvivel.contentcreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.jalvivel.core.model.TermPart

/**
 * The tab of a [CreationTab.Field] list. A terms field shows the terms served under the field's
 * name as switches, on for the terms the content has; the chosen terms' identifiers are sent.
 */
class FieldsFragment : Fragment(), ViewToJson {

    /**
     * The fields listed by this tab, set in deserializeData before any view is made.
     */
    private var fields: List<CreationTab.Field> = emptyList()

    /** Per field name, the identifiers of the chosen terms. */
    private var chosen: MutableMap<String, MutableSet<Long>> = LinkedHashMap()

    override fun deserializeData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, gson: Gson, savedData: String): Any {
        val content = gson.fromJson(savedData, JsonObject::class.java)
        // The tab must be a Field built with a list of fields.
        fields = (creationInfo.tab as CreationTab.Field).fields
        chosen = LinkedHashMap()
        for (field in fields) {
            // A missing property, or one that is not an array, gives an empty set, and entries
            // that are not objects or have no identifier are skipped; e.g.
            // [{"identifier":3},{"identifier":7}] gives {3, 7}.
            val terms = content?.get(field.propertyName)?.takeIf { it.isJsonArray }?.asJsonArray
            chosen[field.fieldName!!] = terms?.mapNotNullTo(LinkedHashSet()) { (it as? JsonObject)?.get("identifier")?.asLong } ?: LinkedHashSet()
        }
        return chosen
    }

    /**
     * A required field with no chosen term fails the tab; data is the same map as chosen.
     */
    override fun validateData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any): Boolean =
        fields.none { it.required && chosen[it.fieldName].isNullOrEmpty() }

    override fun fillParameters(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any, parameters: JsonObject): Boolean {
        // Every field is written as an array, even with no terms: {3, 7} becomes "fieldName": [3,
        // 7], and an empty set becomes [].
        chosen.forEach { (fieldName, ids) -> parameters.add(fieldName, JsonArray().apply { ids.forEach { add(it) } }) }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_creation_fields, container, false)
        val list = view.findViewById<ViewGroup>(R.id.creationFieldsContainer)!!
        // Only terms fields get a label and switches.
        for (field in fields.filter { it.type == CreationTab.Field.TYPE_TERMS }) {
            val fieldName = field.fieldName!!
            val label = inflater.inflate(R.layout.cell_creation_field_label, list, false) as TextView
            label.setText(field.title)
            list.addView(label)
            // The terms to choose from are the ones served under the field's name.
            val choices = PushRecipient().apply { displayPath(fieldName) }
            val model = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(choices), choices.connectionClass())
            model.result().observe(viewLifecycleOwner) { result ->
                view.findViewById<View>(android.R.id.progress)?.visibility = View.GONE
                // Switches go right after this field's label, in the order the terms arrive, so
                // whichever field's result comes first, each field's terms stay under its own
                // label.
                var position = list.indexOfChild(label) + 1
                for (term in result.items.filterIsInstance<TermPart>()) {
                    val switch = inflater.inflate(R.layout.cell_creation_term, list, false) as SwitchCompat
                    switch.text = term.name
                    // Set before the listener is attached, so showing the starting state does not
                    // touch chosen.
                    switch.isChecked = chosen[fieldName]?.contains(term.identifier) == true
                    switch.setOnCheckedChangeListener { _, isChecked ->
                        val ids = chosen.getOrPut(fieldName) { LinkedHashSet() }
                        if (isChecked) ids.add(term.identifier) else ids.remove(term.identifier)
                    }
                    list.addView(switch, position++)
                }
            }
            // Loaded with plain RequestOptions, not the activity's.
            model.load(choices, RequestOptions(), LoadOptions())
        }
        return view
    }
}
