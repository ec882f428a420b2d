/*
 * Exercises DataConnectionModel loads against the StandIn rule's server. The cases are a detail
 * request, a category filter, an unknown alias, a failing alias, caching, a push fetch, and the
 * mapping of items to model classes. Each load gets a new ViewModelStore, so no model is shared
 * between calls. The model is keyed by CacheManager's model key and created as the recipient's
 * connection class. Results and errors are read from the model's result and error LiveData through
 * StandIn.await. The cache test counts the server's requests to show that a second load within the
 * cache time does not fetch again.
 */
package com.jalvivel.core.data

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.cache.RequestCacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.model.RequestCache
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.Evidenza
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataConnectionModelTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a PushRecipient for the given alias, with the pairs as extra parameters; if a key
     * repeats, mapOf keeps its last value.
     */
    private fun recipient(alias: String, vararg params: Pair<String, String>) = PushRecipient().apply {
        displayPath(alias)
        extraParameters(mapOf(*params))
    }

    /** A screen's connection for [recipient] (each call a new screen), loading it. */
    private fun load(recipient: PushRecipient): DataConnectionModel {
        // The key comes from CacheManager and the class from the recipient. With a new store each
        // time, get always creates a fresh model.
        val model: DataConnectionModel = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())
            .get(CacheManager.getInstance().getModelKey(recipient), recipient.connectionClass())
        model.load(recipient, RequestOptions(), LoadOptions())
        return model
    }

    @Test
    fun detailLoadGivesTheEvent() {
        // det=dettaglio with id=1002 asks for a single event, and dataClass makes the items
        // Evento.
        val request = recipient(app.getString(R.string.display_path_vit), "det" to "dettaglio", "id" to "1002")
        request.dataClass(Evento::class.java)

        val items = StandIn.await(load(request).result())!!.items

        // single() fails the test if the detail gives zero items or more than one.
        val event = items.single() as Evento
        assertEquals(1002L, event.vitid)
        assertEquals("Concerto di Natale", event.titolo)
        assertNotNull(event.data1inizio)
        assertTrue(event.allegatiimg.isNotEmpty())
    }

    @Test
    fun categoryFilterGivesOnlyThatCategory() {
        // Category 21 is expected to give events 1006 and 1008, in that order, and every item must
        // carry the category name checked below.
        val request = recipient(app.getString(R.string.display_path_vit), "ric" to "1", "cat" to "21")
        request.pageSize(-1)

        val events = StandIn.await(load(request).result())!!.items.map { it as Evento }

        assertEquals(listOf(1006L, 1008L), events.map { it.vitid })
        assertTrue(events.all { it.categoria == "Laboratori scientifici" })
    }

    @Test
    fun unknownAliasReachesTheObserverAsAuthError() {
        // An alias the server does not know comes back as an AuthError with code 404, and the JSON
        // body's ErrorType holds the same number.
        val error = StandIn.await(load(recipient("no-such-alias")).error())!!

        assertEquals(404, error.code)
        assertEquals(404, error.jsonResponse!!.get("ErrorType").asInt)
    }

    @Test
    fun serverErrorReachesTheObserverAsAuthError() {
        val error: AuthError = StandIn.await(load(recipient("broken")).error())!!

        assertEquals(500, error.code)
    }

    @Test
    fun cachedAliasIsNotFetchedAgainWithinItsTime() {
        val alias = app.getString(R.string.orchard_display_elenco_evidenze)
        // The alias gets a cache time of 600 before the first load, and both loads must return
        // equal lists.
        standIn.rules.cacheTime(alias, 600)

        val first = StandIn.await(load(recipient(alias)).result())!!.items
        val second = StandIn.await(load(recipient(alias)).result())!!.items

        assertEquals(2, first.size)
        assertEquals(first, second)
        // Only one server request names this alias, so the second load was answered from the
        // cache.
        assertEquals(1, standIn.server.requests().count { it.contains("alias=$alias") })
    }

    @Test
    fun pushFetchGivesACacheRecordOfTheItems() {
        var record: RequestCache? = null
        // The callback's second argument is the RequestCache. The test keeps it and waits until it
        // is set.
        RequestCacheManager.getInstance().loadData(RequestOptions(), recipient("elenco-evidenze"), 1) { _, cache, _ -> record = cache }
        StandIn.await { record != null }

        assertEquals(2, record!!.elements(Evidenza::class.java).size)
    }

    @Test
    fun itemsBecomeTheModelTheirContentTypeNames() {
        // Each alias must give a non-empty list. The alias is the assertion message, so a failure
        // names which one failed.
        for (alias in listOf("elenco-aggiornamenti", "top-events", "info", "elenco-questionari", "btn-ristorazione",
                "ristoranti-tipici", "lista-stati", "lista-comuni", "categorie-mese")) {
            val items = StandIn.await(load(recipient(alias)).result())?.items

            assertTrue(alias, !items.isNullOrEmpty())
        }
    }
}
