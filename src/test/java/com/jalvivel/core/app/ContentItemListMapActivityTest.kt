package com.jalvivel.core.app

import android.app.Application
import android.widget.TextView
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.model.Evento
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentItemListMapActivityTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theListShowsTheItemsOfTheRequestInItsIntent() {
        val request = PushRecipient().apply {
            displayPath(app.getString(R.string.display_path_vit))
            dataClass(Evento::class.java)
            pageSize(-1)
        }
        val list = ListMapComponentModule(app).apply {
            showMap(false)
            listCellLayout(R.layout.cell_survey)
        }
        val intent = IntentBuilders.create().from(app).to(ContentItemListMapActivity::class.java).put(request, list).build()

        val grid = Robolectric.buildActivity(ContentItemListMapActivity::class.java, intent).setup().get().gridFragment

        assertTrue(StandIn.await { grid.adapter.itemCount > 0 && grid.recyclerView.childCount > 0 })
        assertEquals(9, grid.adapter.itemCount)
        val firstCell = grid.recyclerView.getChildAt(0).findViewById<TextView>(R.id.cellTextView)
        assertEquals((grid.adapter.getItem(0) as Evento).titlePartTitle, firstCell!!.text.toString())
    }
}
