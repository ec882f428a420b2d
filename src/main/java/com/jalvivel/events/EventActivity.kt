package com.jalvivel.events

import android.os.Bundle
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.component.module.PushRecipient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A list of events over a range of days: the selected start and end are the "da" and "a"
 * parameters (dd/MM/yyyy) of the list's request. They start as the intent's request has them;
 * when the list fragment is made, the range as selected then goes into its request, and an end
 * set to null drops that parameter.
 */
open class EventActivity : ContentItemListMapActivity() {

    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    private var startSelectedDate: Date? = null

    private var endSelectedDate: Date? = null

    fun setStartSelectedDate(date: Date?) {
        startSelectedDate = date
    }

    fun setEndSelectedDate(date: Date?) {
        endSelectedDate = date
    }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        val params = intentRequest().extraParameters()
        startSelectedDate = params["da"]?.let { dateFormat.parse(it) }
        endSelectedDate = params["a"]?.let { dateFormat.parse(it) }
        super.onCreate(savedInstanceState, layout)
    }

    override fun getFragmentCreationExtras(mode: FragmentMode): Bundle? {
        if (mode != FragmentMode.LIST) return super.getFragmentCreationExtras(mode)
        val request = intentRequest()
        putDate(request, "da", startSelectedDate)
        putDate(request, "a", endSelectedDate)
        return Bundle().also { ComponentBundles.putModules(it, this, request) }
    }

    private fun intentRequest(): PushRecipient =
        PushRecipient().apply { readContent(this@EventActivity, intent.extras ?: Bundle()) }

    private fun putDate(request: PushRecipient, key: String, date: Date?) {
        if (date != null) request.addParam(key, dateFormat.format(date)) else request.extraParameters().remove(key)
    }
}
