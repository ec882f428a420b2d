package com.jalvivel.core.app

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.jalvivel.core.cache.AutoQueryCacheManager
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.network.RemoteClientConfig
import com.jalvivel.core.toContentKey

/**
 * The framework's application: it knows which fragment shows the detail of each model class.
 */
open class JalvivelApplication : AnalyticsApplication() {

    private class DetailRegistration(val fragmentClass: Class<out Fragment>, val argumentsHook: ((Bundle) -> Unit)?)

    private val detailFragments = HashMap<String, DetailRegistration>()

    override fun onCreate() {
        super.onCreate()
        RemoteClientConfig.install(this)
        CacheManager.setInstance(initializeCacheManager())
    }

    /** The app's cache manager, installed at start. Subclasses configure the one made here. */
    open fun initializeCacheManager(): CacheManager = AutoQueryCacheManager()

    /**
     * Shows the detail of [itemClass] in [fragmentClass]. [argumentsHook], when given, completes
     * the fragment's arguments.
     */
    fun registerDetailFragment(
        itemClass: Class<out ContentItem>,
        fragmentClass: Class<out Fragment>,
        argumentsHook: ((Bundle) -> Unit)?
    ) {
        detailFragments[itemClass.simpleName.toContentKey()] = DetailRegistration(fragmentClass, argumentsHook)
    }

    /**
     * The detail fragment registered for [key] (a model class's [toContentKey]), with a copy of
     * [arguments] completed by the registered hook; null when none is registered.
     */
    fun instantiateDetailFragmentForClass(key: String, arguments: Bundle): Fragment? {
        val detail = detailFragments[key] ?: return null
        val fragmentArguments = Bundle(arguments)
        detail.argumentsHook?.invoke(fragmentArguments)
        return detail.fragmentClass.getConstructor().newInstance().apply { this.arguments = fragmentArguments }
    }

    open fun logSelectContent(contentItem: ContentItem, fromWhere: Bundle?) {
        logSelectContent(contentItem.javaClass.simpleName.toContentKey(), contentItem.titlePartTitle, fromWhere ?: Bundle())
    }

    /**
     * Completes the notification of a cloud message and returns the intent it opens. Subclasses
     * may change the intent, e.g. by the message's [model].
     */
    open fun updateCloudMessageNotification(
        notificationBuilder: NotificationCompat.Builder,
        contentIntent: Intent,
        notificationText: String,
        title: String?,
        model: Any?,
        data: Map<String, String>?
    ): Intent {
        notificationBuilder.setContentText(notificationText)
        if (title != null) notificationBuilder.setContentTitle(title)
        return contentIntent
    }
}
