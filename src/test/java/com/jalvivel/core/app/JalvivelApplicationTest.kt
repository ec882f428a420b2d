/*
 * Checks JalvivelApplication's registry of detail fragments. A ContentItem class is registered
 * with a fragment class and a hook that adds to the arguments, and then a fragment is created from
 * a content key. The key is built from a Realm proxy class name, which is expected to resolve to
 * the registered model. An unregistered key gives null.
 */
package com.jalvivel.core.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.toContentKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = JalvivelApplication::class)
class JalvivelApplicationTest {

    class Rifugio : ContentItem {
        override val titlePartTitle: String? = "Rifugio Bonatti"
    }

    class RifugioFragment : Fragment()

    @Test
    fun theRegisteredFragmentIsCreatedWithTheArgumentsAndTheHookApplied() {
        val application = RuntimeEnvironment.getApplication() as JalvivelApplication
        /**
         * The hook puts "layout" = 7 into the bundle the new fragment receives, alongside the "id"
         * passed at creation.
         */
        application.registerDetailFragment(Rifugio::class.java, RifugioFragment::class.java) { it.putInt("layout", 7) }

        // A managed Realm object's class is its model's proxy; it gets the model's fragment.
        val key = "it_vda_turismo_vdaevents_model_RifugioRealmProxy".toContentKey()
        val fragment = application.instantiateDetailFragmentForClass(key, Bundle().apply { putString("id", "42") })

        assertTrue(fragment is RifugioFragment)
        assertEquals("42", fragment!!.requireArguments().getString("id"))
        assertEquals(7, fragment.requireArguments().getInt("layout"))
        /**
         * "Evento" is not registered in this test, so no fragment is created for it.
         */
        assertNull(application.instantiateDetailFragmentForClass("Evento", Bundle()))
    }
}
