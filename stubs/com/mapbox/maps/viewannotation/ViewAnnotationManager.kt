// Stand-in for the Mapbox Maps SDK v10 view-annotation manager: keeps each annotation view with its options and
// adds it to the MapView as a child.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    val annotations_: Map<View, ViewAnnotationOptions> get() = annotations

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        require(options.geometry != null) { "Geometry can not be null" }
        // The view is added as a plain child and never placed at its geometry, unlike Mapbox,
        // which positions it there.
        if (annotations.put(view, options) == null) mapView.addView(view)
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions? = annotations[view]
}
