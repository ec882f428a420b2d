/*
 * Checks that component modules written into an intent by IntentBuilders survive a parcel round
 * trip and are injected back into @Inject fields by ComponentInjector. The builder adds a theme
 * module and a list module; the list module has a nested detail module and a bundle entry. An
 * extra is also added through putExtras. The intent is written to a Parcel and read back, and the
 * injected modules and the extra are then compared with what went in.
 */
package com.jalvivel.core.component.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcel
import com.jalvivel.core.component.annotation.Inject
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.ThemableComponentModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityIntentBuilderTest {

    class OpenedScreen {
        @Inject
        lateinit var listModule: ListMapComponentModule

        @Inject
        lateinit var themeModule: ThemableComponentModule
    }

    @Test
    fun modulesWrittenByTheBuilderAreReadBackByTheOpenedScreen() {
        val context = RuntimeEnvironment.getApplication()
        val list = ListMapComponentModule(context).apply {
            showMap(false)
            detailModule(DetailComponentModule(context))
            bundle().putString("Name", "Rifugi")
        }
        val theme = ThemableComponentModule().apply { upIntent(Intent("up")) }

        val built = IntentBuilders.create().from(context).to(Activity::class.java)
            .put(theme, list)
            .putExtras { it.putBoolean("argIsEscurs", true) }
            .build()
        // The intent crosses to the opened activity as a parcel.
        val parcel = Parcel.obtain()
        built.writeToParcel(parcel, 0)
        // The read position must return to the start before createFromParcel can read what
        // writeToParcel wrote.
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after the intent has been read from it.
        parcel.recycle()

        val opened = OpenedScreen()
        // Injection reads the extras of the intent rebuilt from the parcel, not of the built one,
        // so the assertions also cover each module's parcel round trip.
        ComponentInjector.inject(opened, context, intent.extras)

        assertEquals(Activity::class.java.name, intent.component!!.className)
        assertEquals("up", opened.themeModule.currentUpIntent()!!.action)
        assertFalse(opened.listModule.isMapEnabled)
        assertEquals("Rifugi", opened.listModule.bundle().getString("Name"))
        assertTrue(intent.getBooleanExtra("argIsEscurs", false))
    }
}
