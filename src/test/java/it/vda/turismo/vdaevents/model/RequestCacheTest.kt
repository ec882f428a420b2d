/*
 * Unit tests of RequestCache, which sorts added items into one list per model class, returns one
 * class's list or, for a null class, the items of every list, and keeps its extras map as JSON
 * text in _extras.
 */
package it.vda.turismo.vdaevents.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RequestCacheTest {

    private val evento = Evento().apply { stringIdentifier = "e1" }
    private val comune = Comune().apply { setIdentifier(7) }

    @Test
    fun itemsGoToTheListOfTheirClass() {
        val cache = RequestCache()
        cache.addAll(listOf(evento, comune))

        assertEquals(listOf(evento), cache.evento)
        assertEquals(listOf(comune), cache.comune)
        assertEquals(listOf(evento), cache.elements(Evento::class.java))
    }

    @Test
    fun elementsOfNoClassAreAllItems() {
        val cache = RequestCache()
        cache.add(evento)
        cache.add(comune)

        // Compared as sets because the order across class lists is not asserted.
        assertEquals(setOf(evento, comune), cache.elements(null).toSet())
    }

    @Test
    fun removeAndClearEmptyTheLists() {
        val cache = RequestCache()
        cache.addAll(listOf(evento, comune))

        cache.remove(evento)
        // Removing one item leaves the other in its list.
        assertEquals(listOf(comune), cache.elements(null))

        cache.clearAllLists()
        assertTrue(cache.elements(null).isEmpty())
    }

    @Test
    fun extrasAreKeptAsJson() {
        val cache = RequestCache()
        // A new cache gives an empty map, not null.
        assertTrue(cache.extras.isEmpty())

        cache.extras = hashMapOf("page" to "2")

        // Setting extras writes the JSON text, and reading extras parses it back into an equal
        // map.
        assertEquals("{\"page\":\"2\"}", cache._extras)
        assertEquals(hashMapOf("page" to "2"), cache.extras)
    }
}
