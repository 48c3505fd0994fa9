/*
 * Handles a style-image-unused event by removing that image id from the renderer's loadedImageIds
 * while holding imageLock.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData

internal class StyleImageUnusedHandler(
    private val renderer: MapRenderer,
    private val data: StyleImageUnusedEventData,
) {
    fun run() {
        synchronized(renderer.imageLock) {
            renderer.loadedImageIds.remove(data.id)
        }
    }
}
