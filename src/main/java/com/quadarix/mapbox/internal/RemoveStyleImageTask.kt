/*
 * Removes the image with the given id from the currently loaded map style as a coroutine body, and
 * passes back the style's Expected result.
 */
package com.quadarix.mapbox.internal

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import kotlinx.coroutines.CoroutineScope

// Coroutine body; yields null while no style is loaded.
internal class RemoveStyleImageTask(private val renderer: MapRenderer, private val imageId: String) :
    suspend (CoroutineScope) -> Expected<String, None>? {

    override suspend fun invoke(scope: CoroutineScope): Expected<String, None>? =
        renderer.mapboxMap.getStyle()?.removeStyleImage(imageId)
}
