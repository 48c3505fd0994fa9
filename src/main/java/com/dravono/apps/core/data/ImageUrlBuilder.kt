/*
 * Builds an HTTPS URL on a fixed image host that carries the source URL and the requested width
 * and height as query parameters; both sizes default to 0.
 */
package com.dravono.apps.core.data

import android.net.Uri

object ImageUrlBuilder {
    fun buildImageUrl(originalUrl: String, width: Int = 0, height: Int = 0): String {
        return Uri.Builder()
            .scheme("https")
            .authority("img.media-host.example")
            .appendQueryParameter("u", originalUrl)
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .build()
            .toString()
    }
}
