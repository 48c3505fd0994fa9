/*
 * Only the destroy callback acts, clearing the provider; the start, stop and low-memory callbacks
 * are empty.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.MapboxLifecycleObserver

/** Takes this provider's content off the map when the map view is destroyed. */
internal class MapViewLifecycleObserver(private val provider: MapProvider) : MapboxLifecycleObserver {
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() = provider.clear()
    override fun onLowMemory() {}
}
