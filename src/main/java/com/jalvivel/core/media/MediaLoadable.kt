package com.jalvivel.core.media

/**
 * An image view that a [com.jalvivel.core.media.loader.RequestBuilder] can load media into.
 */
interface MediaLoadable
