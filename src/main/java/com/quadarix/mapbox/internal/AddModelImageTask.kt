/*
 * Adds the model's bitmap to the loaded map style under the model's 2D image id, as a coroutine
 * body.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.quadarix.core.MPViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body; yields null while no style is loaded.
internal class AddModelImageTask(
    private val renderer: MapRenderer,
    private val model: MPViewModel,
    private val bitmap: Bitmap?,
) : suspend (CoroutineScope) -> Expected<String, None>? {

    /**
     * A null bitmap throws only once a style exists, because with no style the safe call returns
     * null first.
     */
    override suspend fun invoke(scope: CoroutineScope): Expected<String, None>? =
        renderer.mapboxMap.getStyle()?.addImage(model.propertyData.model2DImageId, bitmap!!)
}
