package com.jalvivel.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.cache.RequestCacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads a request in the background and keeps its [result] and [error] for the screen. Get it
 * from a ViewModelProvider under the key [CacheManager.getModelKey] gives for the request: a
 * screen made again finds the same model and its data.
 */
class DataConnectionModel() : ViewModel() {

    private var recipient: PushRecipient? = null
    private var options = RequestOptions()
    private var loadOptions = LoadOptions()
    private var loadedKey: String? = null
    private var page = 1
    private val loads = AtomicInteger()
    private val result = MutableLiveData<DataModel>()
    private val error = MutableLiveData<AuthError>()

    /** A model for [recipient] that loads on [refresh]. */
    constructor(recipient: PushRecipient, options: RequestOptions, loadOptions: LoadOptions) : this() {
        this.recipient = recipient
        this.options = options
        this.loadOptions = loadOptions
    }

    /** Loads [recipient], unless this model already loads or holds that same request. */
    fun load(recipient: PushRecipient, options: RequestOptions, loadOptions: LoadOptions) {
        if (loadedKey != null && loadedKey == CacheManager.getInstance().getModelKey(recipient)) return
        this.recipient = recipient
        this.options = options
        this.loadOptions = loadOptions
        refresh()
    }

    fun result(): LiveData<DataModel> = result

    fun error(): LiveData<AuthError> = error

    /** The request this model loads; changes to its parameters apply at the next [refresh]. */
    fun recipient(): PushRecipient = recipient ?: throw IllegalStateException("No request loaded")

    /** The page of the current load (1-based). */
    fun page(): Int = page

    /** Loads the request again, as it stands now; a load still running is dropped. */
    fun refresh() {
        val request = recipient?.copy() ?: return
        val options = options
        loadedKey = CacheManager.getInstance().getModelKey(request)
        page = 1
        val load = loads.incrementAndGet()
        RequestCacheManager.EXECUTOR.execute {
            try {
                val model = RequestCacheManager.getInstance().load(options, request, 1)
                if (load == loads.get()) result.postValue(model)
            } catch (e: AuthError) {
                if (load == loads.get()) error.postValue(e)
            }
        }
    }

    /** Drops the load running and starts over from the first page at the next [refresh]. */
    fun reset() {
        loads.incrementAndGet()
        loadedKey = null
        page = 1
    }

    override fun onCleared() {
        loads.incrementAndGet()
    }
}
