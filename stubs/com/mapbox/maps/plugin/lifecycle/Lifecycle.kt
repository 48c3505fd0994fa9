// Stand-in for the Mapbox Maps SDK v10 lifecycle plugin: the MapView passes its start, stop and destroy on.
package com.mapbox.maps.plugin.lifecycle

import android.view.View
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLifecycleObserver

class MapboxLifecyclePlugin internal constructor(private val mapView: MapView) {
    /**
     * The View argument is ignored, and the observer always goes to this plugin's own MapView,
     * while Mapbox uses the view passed in.
     */
    fun registerLifecycleObserver(mapView: View, observer: MapboxLifecycleObserver) {
        this.mapView.lifecycleObservers.add(observer)
    }
}

val MapView.lifecycle: MapboxLifecyclePlugin
    get() = plugins.getOrPut("lifecycle") { MapboxLifecyclePlugin(this) } as MapboxLifecyclePlugin
