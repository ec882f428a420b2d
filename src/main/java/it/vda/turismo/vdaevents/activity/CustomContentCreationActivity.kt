package it.vda.turismo.vdaevents.activity

import com.jalvivel.contentcreation.ContentCreationActivity
import com.jalvivel.contentcreation.ContentCreationFragment

class CustomContentCreationActivity : ContentCreationActivity() {

    class FragmentTabInfo(id: Int, clazz: Class<out ContentCreationFragment>) : com.jalvivel.contentcreation.d_2.a(id) {
        /**
         * Only the name is stored; the class is resolved again by Class.forName on every access.
         */
        private val className: String = clazz.name
        val fragmentClass get() = Class.forName(className) as Class<out ContentCreationFragment>
    }

    override fun createFragmentForTab(info: com.jalvivel.contentcreation.d_2.a): ContentCreationFragment {
        return if (info is FragmentTabInfo)
            // newInstance needs a public no-argument constructor; other tab infos fall back to the
            // default creation.
            info.fragmentClass.newInstance()
        else
            super.createFragmentForTab(info)
    }
}
