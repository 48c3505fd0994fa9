/*
 * Sets an ImageView's drawable from resources according to whether it has a URL, with static entry
 * points for Java callers.
 */
package com.dravono.apps.core.ui.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Image loading. No image library is part of this build, so nothing is fetched: the view shows the
 * placeholder for a URL and the fallback without one, and keeps the URL as its content description.
 */
object ImageLoader {
    /**
     * With no placeholder, both resources are 0, so this always clears the image.
     */
    @JvmStatic
    fun load(image: ImageView, url: String) = image.loadImage(url)

    @JvmStatic
    fun load(image: ImageView, url: String?, @DrawableRes placeholder: Int) = image.loadImage(url, placeholder)
}

/**
 * The fallback defaults to the placeholder, so one resource covers both cases unless a separate
 * fallback is given.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes fallback: Int = placeholder) {
    contentDescription = url
    // For example, a null or blank URL with fallback 0 clears the view, while any other URL with
    // placeholder R shows R.
    val res = if (url.isNullOrBlank()) fallback else placeholder
    // 0 means no resource, so the drawable is cleared instead of being set from resource 0.
    if (res != 0) setImageResource(res) else setImageDrawable(null)
}
