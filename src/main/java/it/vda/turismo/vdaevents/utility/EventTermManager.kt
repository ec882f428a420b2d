package it.vda.turismo.vdaevents.utility

import com.jalvivel.core.model.ContentItem
import it.vda.turismo.vdaevents.activity.EventSection
import it.vda.turismo.vdaevents.model.TermPart

/**
 * The categories picked in the filter of one [EventSection]'s list. Each list screen holds its
 * own, so the selection lasts as long as the screen. Terms are told apart by identifier, so a
 * list of terms loaded again keeps its selection.
 */
class EventTermManager(section: EventSection) {

    private val selected = LinkedHashMap<Long, TermPart>()

    /** The selected terms, in the order they were selected. */
    fun selectedTerms(): List<TermPart?> = selected.values.toList()

    /** Same as [selectedTerms]. */
    fun getTerms(): List<TermPart?> = selectedTerms()

    /** Same as [selectedTerms]. */
    val selectedItems: List<TermPart?>
        get() = selectedTerms()

    fun isSelected(term: TermPart): Boolean = selected.containsKey(term.identifier)

    /** Selects a term that isn't selected and deselects one that is; an item that isn't a term is ignored. */
    fun toggle(item: ContentItem) {
        val term = item as? TermPart ?: return
        if (selected.remove(term.identifier) == null) selected[term.identifier] = term
    }

    /** Same as [toggle]. */
    fun toggleSelection(item: ContentItem) = toggle(item)

    fun selectAll(terms: List<TermPart>) = terms.forEach { selected[it.identifier] = it }

    /** Deselects [terms]; terms not in the list keep their state. */
    fun deselectAll(terms: List<TermPart>) = terms.forEach { selected.remove(it.identifier) }

    /**
     * Called by the list factories when they open a section, which ignore the result: the
     * manager holds no date filter (the filter dialog keeps the dates in the "PreferencesFilter"
     * preferences and the list's request carries them), so there is nothing to hand back.
     */
    fun getDateFilterRecipient() {}
}
