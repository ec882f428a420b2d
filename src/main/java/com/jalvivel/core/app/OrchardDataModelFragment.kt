package com.jalvivel.core.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.data.DataModel

/**
 * A fragment that loads a request and shows its answer: the [PushRecipient] and [RequestOptions]
 * of its arguments or, for a fragment declared in a layout without arguments, the display path
 * its tag names (`android:tag`). The [dataConnectionModel] is the ViewModel kept under the
 * request's [CacheManager] key, so a fragment made again finds its data; [orchardComponentModule]
 * is the request it loads, and changes to it apply at its next refresh.
 */
open class OrchardDataModelFragment : Fragment() {

    lateinit var orchardComponentModule: PushRecipient
        private set

    lateinit var dataConnectionModel: DataConnectionModel
        private set

    protected lateinit var requestOptions: RequestOptions
        private set

    /** Whether the request loads when the fragment is created. */
    protected open val loadsOnCreate: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = arguments ?: Bundle()
        val request = PushRecipient().apply { readContent(requireContext(), content) }
        if (arguments == null) tag?.let { request.displayPath(it) }
        requestOptions = RequestOptions().apply { readContent(requireContext(), content) }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DataConnectionModel(request, requestOptions, LoadOptions()) as T
        }
        dataConnectionModel = ViewModelProvider(this, factory)
            .get(CacheManager.getInstance().getModelKey(request), request.connectionClass())
        orchardComponentModule = dataConnectionModel.recipient()
        if (loadsOnCreate) dataConnectionModel.load(orchardComponentModule, requestOptions, LoadOptions())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        dataConnectionModel.result().observe(viewLifecycleOwner, Observer { onDataModelChanged(it) })
        dataConnectionModel.error().observe(viewLifecycleOwner, Observer { onDataLoadingError(it) })
    }

    /** The request's answer arrived (again, for a view made again). */
    open fun onDataModelChanged(dataModel: DataModel?) {
    }

    /** The request failed. */
    open fun onDataLoadingError(error: AuthError) {
    }
}
