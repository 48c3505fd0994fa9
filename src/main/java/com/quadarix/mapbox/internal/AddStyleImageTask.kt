/*
 * Adds a bitmap to the currently loaded map style under a caller-chosen image id, as a coroutine
 * body.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import kotlinx.coroutines.CoroutineScope

// Coroutine body; yields null while no style is loaded.
internal class AddStyleImageTask(
    private val renderer: MapRenderer,
    private val imageId: String,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Expected<String, None>? {

    /**
     * The Expected result of addImage is returned unchanged for the caller to check.
     */
    override suspend fun invoke(scope: CoroutineScope): Expected<String, None>? =
        renderer.mapboxMap.getStyle()?.addImage(imageId, bitmap)
}
