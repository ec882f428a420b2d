package it.vda.turismo.vdaevents.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.ThemableComponentModule
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.adapter.KidsEventAdapter
import it.vda.turismo.vdaevents.fragment.CustomSimpleFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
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

/**
 * The kids corner's lists (laboratories and animations) against the content server's stand-in,
 * and their simple filter. The stand-in's laboratory categories are 20 and 21: events 1005 (20,
 * Aosta), 1006 (21, Cogne) and 1008 (21, Courmayeur); its animations are 1006 and 1008.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidsListsTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * As NavigationDataSource.createLaboratoryIntent builds it (phone layouts), from the kids
     * corner, which has stored the vit ids of all its categories.
     */
    private fun laboratoryIntent(listVitId: String): Intent {
        app.getSharedPreferences("preferencesSeason", Context.MODE_PRIVATE).edit().putString("argListVitId", "20,21").apply()
        val detail = DetailComponentModule(app).apply {
            contentLayout(R.layout.fragment_detail_event_custom)
            rootLayout(R.layout.fragment_detail_coordinator_event)
        }
        val list = kidsList(R.layout.cell_laboratory_event, "Categoria laboratorio", detail)
        val title = ThemableComponentModule().apply { title(app.getString(R.string.title_section_laboratory)) }
        val request = eventsRequest("cat" to listVitId, "kids" to "1", "ric" to "1")
        return IntentBuilders.create().from(app).to(CustomContentItemListMapActivity::class.java)
            .put(title, request, list, detail).build().apply {
                putExtra("titleSection", app.getString(R.string.title_section_laboratory))
                putExtra("argIsLab", true)
                putExtra("argIsKidsSection", true)
                putExtra("argeventSection", EventSection.LABORATORY.name)
            }
    }

    /** As NavigationDataSource.createAnimazioniIntent builds it (phone layouts). */
    private fun animationsIntent(): Intent {
        val detail = DetailComponentModule(app).apply {
            contentLayout(R.layout.fragment_detail_event_custom)
            rootLayout(R.layout.fragment_detail_coordinator_event)
        }
        val list = kidsList(R.layout.cell_animaz_event, "Animazioni", detail)
        val title = ThemableComponentModule().apply { title(app.getString(R.string.title_section_animazioni)) }
        val request = eventsRequest("b" to "1", "kids" to "1")
        return IntentBuilders.create().from(app).to(CustomContentItemListMapActivity::class.java)
            .put(title, request, list).build().apply {
                putExtra("titleSection", app.getString(R.string.title_section_animazioni))
                putExtra("argIconDrawable", true)
                putExtra("argIsAnim", true)
                putExtra("argIsKidsSection", true)
                putExtra("argeventSection", EventSection.ANIMATIONS.name)
            }
    }

    private fun kidsList(cell: Int, label: String, detail: DetailComponentModule) = ListMapComponentModule(app).apply {
        showMap(false)
        listAdapterClass(KidsEventAdapter::class.java)
        listCellLayout(cell)
        label(label)
        listFragmentClass(EventGridModelFragment::class.java)
        detailModule(detail)
    }

    private fun eventsRequest(vararg params: Pair<String, String>) = PushRecipient().apply {
        pageSize(-1)
        extraParameters(mapOf(*params))
        dataClass(Evento::class.java)
        displayPath(app.getString(R.string.display_path_vit))
    }

    private fun open(intent: Intent): CustomContentItemListMapActivity =
        Robolectric.buildActivity(CustomContentItemListMapActivity::class.java, intent).setup().get()

    /** The vit ids of the events the list shows, once its (next) answer has come. */
    private fun shown(activity: CustomContentItemListMapActivity, action: (() -> Unit)? = null): List<Long?> {
        val model = activity.gridFragment.dataConnectionModel
        val before = if (action == null) null else model.result().value
        action?.invoke()
        assertTrue(StandIn.await { model.result().value.let { it != null && it !== before } })
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = activity.gridFragment.adapter
        return (0 until adapter.itemCount).map { (adapter.getItem(it) as Evento).vitid }
    }

    private fun openFilter(activity: CustomContentItemListMapActivity): CustomSimpleFilterDialogFragment {
        shadowOf(activity).clickMenuItem(R.id.action_tune)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("view_filter") as CustomSimpleFilterDialogFragment
    }

    private fun CustomSimpleFilterDialogFragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [town] and closes the suggestions, as a user picking it does. */
    private fun CustomSimpleFilterDialogFragment.chooseTown(town: String) {
        val input = requireView().findViewById<AutoCompleteTextView>(R.id.txt_comune)!!
        assertTrue(StandIn.await { (input.adapter as ComuniAdapter).allComuni.isNotEmpty() })
        input.setText(town)
        input.showDropDown()
        input.dismissDropDown()
    }

    @Test
    fun laboratoriesListShowsTheEventsOfTheLoadedCategories() {
        assertEquals(listOf(1005L, 1006L, 1008L), shown(open(laboratoryIntent("20,21"))))
    }

    @Test
    fun choosingACategoryShowsOnlyItsLaboratories() {
        val activity = open(laboratoryIntent("20,21"))
        shown(activity)
        val filter = openFilter(activity)
        val chips = filter.requireView().findViewById<RecyclerView>(R.id.list_category)!!
        assertTrue(StandIn.await { chips.childCount == 2 })

        // The first chip is category 20 (the stand-in sorts the terms by weight).
        chips.getChildAt(0).performClick()

        assertEquals(listOf(1005L), shown(activity) { filter.click(R.id.applied_filter) })
    }

    @Test
    fun animationsListShowsTheKidsEvents() {
        assertEquals(listOf(1006L, 1008L), shown(open(animationsIntent())))
    }

    @Test
    fun townFilterNarrowsTheListAndItsDeleteWidensItAgain() {
        val activity = open(laboratoryIntent("20,21"))
        shown(activity)
        val filter = openFilter(activity)
        filter.chooseTown("Cogne")

        assertEquals(listOf(1006L), shown(activity) { filter.click(R.id.applied_filter) })
        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity) { openFilter(activity).click(R.id.delete_filter) })
    }

    @Test
    fun noCategoryChosenFallsBackToAllLaboratoryCategories() {
        // One category of the kids corner opened alone.
        val activity = open(laboratoryIntent("20"))
        assertEquals(listOf(1005L), shown(activity))

        assertEquals(listOf(1005L, 1006L, 1008L), shown(activity) { openFilter(activity).click(R.id.applied_filter) })
    }
}
