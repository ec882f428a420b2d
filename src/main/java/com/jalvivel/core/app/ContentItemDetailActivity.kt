package com.jalvivel.core.app

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvivel.core.R
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.toContentKey

/**
 * Shows one item: the detail fragment the application registered for the model class of the
 * request in the intent (the item itself, or the item to load), with the intent's extras as its
 * arguments; a [ContentItemDetailModelFragment] when none is registered. The fragment's
 * `@id/toolbar` becomes the action bar.
 */
open class ContentItemDetailActivity : ThemableNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.id == R.id.detail_container) v.findViewById<Toolbar>(R.id.toolbar)?.let { setupToolbar(it) }
            }
        }, false)
        setContentView(FrameLayout(this).apply { id = R.id.detail_container })
        if (savedInstanceState == null) {
            val extras = intent.extras ?: Bundle()
            val request = PushRecipient().apply { readContent(this@ContentItemDetailActivity, extras) }
            val modelClass = request.item()?.javaClass ?: request.dataClass()
            val fragment = modelClass?.let {
                (application as? JalvivelApplication)?.instantiateDetailFragmentForClass(it.simpleName.toContentKey(), extras)
            } ?: ContentItemDetailModelFragment().apply { arguments = extras }
            supportFragmentManager.beginTransaction().replace(R.id.detail_container, fragment).commit()
        }
    }
}
