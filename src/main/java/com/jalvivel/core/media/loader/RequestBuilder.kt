package com.jalvivel.core.media.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalvivel.core.R
import com.jalvivel.core.media.MediaLoadable
import com.jalvivel.core.model.MediaPart

/**
 * Loads a media part's image into a [MediaLoadable] image view with Glide. A relative media URL
 * is resolved against the server's base URL: the system property `orchard.base.url` when set,
 * else the string resource orchard_base_service_url.
 */
class RequestBuilder<T> private constructor(
    private val context: Context,
    private val target: MediaLoadable,
    private val resourceClass: Class<T>
) {

    private var mediaPart: MediaPart? = null

    fun mediaPart(mediaPart: MediaPart?): RequestBuilder<T> {
        this.mediaPart = mediaPart
        return this
    }

    /** The load, to be finished by the caller: `request().prepare().placeholder(id).into(view)`. */
    fun request(): Request = Request(absoluteUrl(mediaPart?.mediaUrl))

    /** Loads the media into the target view; without media the view is cleared. */
    fun load() {
        request().prepare().into(target as ImageView)
    }

    private fun absoluteUrl(url: String?): String? {
        if (url.isNullOrBlank() || Uri.parse(url).scheme != null) return url
        val base = System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.orchard_base_service_url)
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }

    inner class Request(private val url: String?) {

        /** The Glide request for the media's URL. */
        fun prepare(): com.bumptech.glide.RequestBuilder<T> = Glide.with(context).`as`(resourceClass).load(url)
    }

    companion object {
        private const val BASE_URL_PROPERTY = "orchard.base.url"

        @JvmStatic
        fun create(context: Context, view: MediaLoadable): RequestBuilder<Drawable> =
            RequestBuilder(context, view, Drawable::class.java)
    }
}
