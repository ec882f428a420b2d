/*
 * Pins down how EventTermManager keeps the chosen event terms for the month section: toggling,
 * bulk selection and removal, and the order in which selected terms are reported. JUnit builds a
 * new test instance for each test, so every test starts from an empty manager.
 */
package it.vda.turismo.vdaevents.utility

import it.vda.turismo.vdaevents.activity.EventSection
import it.vda.turismo.vdaevents.model.TermPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTermManagerTest {

    private fun term(id: Long, vit: String) = TermPart().apply {
        setIdentifier(id)
        vitValue = vit
    }

    private val music = term(1, "3")
    private val food = term(2, "7")
    private val sport = term(3, "9")
    private val manager = EventTermManager(EventSection.MONTH)

    @Test
    fun nothingIsSelectedAtFirst() {
        assertTrue(manager.selectedTerms().isEmpty())
        assertFalse(manager.isSelected(music))
    }

    @Test
    fun toggleSelectsThenDeselects() {
        manager.toggle(music)
        assertTrue(manager.isSelected(music))
        // toggle and toggleSelection act as the same flip, so this second call undoes the first.
        manager.toggleSelection(music)
        assertFalse(manager.isSelected(music))
    }

    @Test
    fun selectionIsKeptInSelectionOrder() {
        manager.toggle(food)
        manager.toggle(music)
        // The order follows selection, not id: food (id 2) picked before music (id 1) gives "7,3".
        assertEquals("7,3", manager.selectedTerms().map { it?.vitValue }.joinToString(","))
        assertEquals(manager.selectedTerms(), manager.getTerms())
        assertEquals(manager.selectedTerms(), manager.selectedItems)
    }

    @Test
    fun aReloadedTermIsStillSelected() {
        manager.toggle(music)
        // A new TermPart with the same id and vitValue counts as selected, so membership is by
        // value, not by instance.
        assertTrue(manager.isSelected(term(1, "3")))
    }

    @Test
    fun selectAllAddsToTheSelectionWithoutToggling() {
        manager.toggle(music)
        // music is already selected, so it stays once and in first place instead of being toggled
        // off or added again.
        manager.selectAll(listOf(music, food))
        assertEquals(listOf(music, food), manager.selectedTerms())
    }

    @Test
    fun deselectAllDeselectsOnlyTheGivenTerms() {
        manager.selectAll(listOf(music, food, sport))
        manager.deselectAll(listOf(music, food))
        assertEquals(listOf(sport), manager.selectedTerms())
    }
}
