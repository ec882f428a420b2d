/*
 * Lets creation tabs name their fragment class directly: FragmentTabInfo tabs are instantiated
 * through the class's no-argument constructor, and all other tabs fall back to the base behaviour.
 */
package it.vda.turismo.vdaevents.activity

import com.jalvivel.contentcreation.ContentCreationActivity
import com.jalvivel.contentcreation.ViewToJson

class CustomContentCreationActivity : ContentCreationActivity() {

    class FragmentTabInfo(id: Int, clazz: Class<out ViewToJson>) : com.jalvivel.contentcreation.CreationTab.TabInfo(id) {
        /**
         * Only the name is stored; fragmentClass resolves it with Class.forName on each access.
         */
        private val className: String = clazz.name
        val fragmentClass get() = Class.forName(className) as Class<out ViewToJson>
    }

    override fun createFragmentForTab(info: com.jalvivel.contentcreation.CreationTab.TabInfo): ViewToJson {
        return if (info is FragmentTabInfo)
            info.fragmentClass.newInstance()
        else
            super.createFragmentForTab(info)
    }
}
