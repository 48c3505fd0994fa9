// Stand-in for the Mapbox Maps SDK v10 value types (com.mapbox.maps): plain holders of what the map is given.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Value
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData

class CoordinateBounds(val southwest: Point, val northeast: Point)
class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)
class ScreenCoordinate(val x: Double, val y: Double)
/**
 * Holds only centre and zoom, while the SDK's camera state also has bearing, pitch and padding.
 */
class CameraState(val center: Point, val zoom: Double)
class CameraBounds(val bounds: CoordinateBounds?, val maxZoom: Double, val minZoom: Double)
class StyleObjectInfo(val id: String)
class Image(val width: Int, val height: Int, val bitmap: Bitmap)
class QueriedFeature(val feature: Feature, val source: String)
/**
 * A single screen point only, whereas the SDK can also query a screen box or a list of points.
 */
class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)
class SourceQueryOptions(val sourceLayerIds: List<String>?, val filter: Value)

fun interface QueryFeaturesCallback { fun run(features: Expected<String, List<QueriedFeature>>) }
fun interface OnStyleImageUnusedListener { fun onStyleImageUnused(eventData: StyleImageUnusedEventData) }
fun interface Cancelable { fun cancel() }

interface MapboxLifecycleObserver {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onLowMemory()
}

/**
 * Only centre and zoom can be set, while the SDK's options also take bearing, pitch, padding and
 * anchor.
 */
class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, zoom)
    }
}

class CameraBoundsOptions private constructor(val bounds: CoordinateBounds?, val maxZoom: Double?, val minZoom: Double?) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom)
    }
}

enum class ViewAnnotationAnchor { CENTER, TOP, BOTTOM, LEFT, RIGHT }

class ViewAnnotationOptions private constructor(
    val geometry: com.mapbox.geojson.Geometry?, val anchor: ViewAnnotationAnchor, val offsetY: Int, val allowOverlap: Boolean
) {
    class Builder {
        private var geometry: com.mapbox.geojson.Geometry? = null
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetY = 0
        private var allowOverlap = false
        fun geometry(geometry: com.mapbox.geojson.Geometry) = apply { this.geometry = geometry }
        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetY(offsetY: Int) = apply { this.offsetY = offsetY }
        fun allowOverlap(allowOverlap: Boolean) = apply { this.allowOverlap = allowOverlap }
        fun build() = ViewAnnotationOptions(geometry, anchor, offsetY, allowOverlap)
    }
}
