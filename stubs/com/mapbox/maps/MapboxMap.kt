// Stand-in for the Mapbox Maps SDK v10 MapboxMap: keeps the style, the camera (centre and zoom) and its bounds,
// projects with Web Mercator over the view's size, answers feature queries from the style's GeoJSON sources
// and keeps the listeners it is given. It draws nothing.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {
    private var loadedStyle: Style? = null
    private val styleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
    internal val clickListeners = mutableListOf<OnMapClickListener>()
    internal val moveListeners = mutableListOf<OnMoveListener>()
    internal val imageUnusedListeners = mutableListOf<OnStyleImageUnusedListener>()

    var bounds = CameraBounds(null, 22.0, 0.0)
        private set
    val cameraState: CameraState get() = camera

    fun getStyle(): Style? = loadedStyle

    /** Calls back at once when the style is loaded, else when it loads. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        loadedStyle?.let { onStyleLoaded.onStyleLoaded(it) } ?: styleCallbacks.add(onStyleLoaded)
    }

    fun loadStyleUri(styleUri: String) {
        // The style exists at once and waiting callbacks run synchronously, without fetching the
        // URI, whereas the SDK loads the style document and calls back later.
        val loaded = Style(styleUri)
        loadedStyle = loaded
        styleCallbacks.toList().also { styleCallbacks.clear() }.forEach { it.onStyleLoaded(loaded) }
    }

    /**
     * Listeners are kept but never called here, while the SDK calls them when a style image is no
     * longer used.
     */
    fun addOnStyleImageUnusedListener(listener: OnStyleImageUnusedListener) { imageUnusedListeners.add(listener) }

    fun setBounds(options: CameraBoundsOptions): Expected<String, None> {
        val max = options.maxZoom ?: bounds.maxZoom
        val minZoom = options.minZoom ?: bounds.minZoom
        if (minZoom > max) return Expected.error("minZoom is above maxZoom")
        bounds = CameraBounds(options.bounds ?: bounds.bounds, max, minZoom)
        setCamera(CameraOptions.Builder().build())
        return Expected.value(None.instance)
    }

    fun setCamera(cameraOptions: CameraOptions) {
        var center = cameraOptions.center ?: camera.center
        bounds.bounds?.let { b ->
            center = Point.fromLngLat(
                center.longitude().coerceIn(b.southwest.longitude(), b.northeast.longitude()),
                center.latitude().coerceIn(b.southwest.latitude(), b.northeast.latitude())
            )
        }
        camera = CameraState(center, (cameraOptions.zoom ?: camera.zoom).coerceIn(bounds.minZoom, bounds.maxZoom))
    }

    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions {
        // Bearing and pitch are ignored, so the fit is always for a flat, north-up map.
        val sw = worldAt0(bounds.southwest)
        val ne = worldAt0(bounds.northeast)
        val width = (mapView.width - padding.left - padding.right).coerceAtLeast(1.0)
        val height = (mapView.height - padding.top - padding.bottom).coerceAtLeast(1.0)
        val spanX = (ne.first - sw.first).coerceAtLeast(1e-9)
        val spanY = (sw.second - ne.second).coerceAtLeast(1e-9)
        val zoom = log2(min(width / spanX, height / spanY))
        val center = fromWorldAt0((sw.first + ne.first) / 2, (sw.second + ne.second) / 2)
        return CameraOptions.Builder().center(center).zoom(zoom).build()
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val zoom = camera.zoom ?: this.camera.zoom
        val center = worldAt0(camera.center ?: this.camera.center)
        val scale = Math.pow(2.0, zoom)
        val halfW = mapView.width / 2.0 / scale
        val halfH = mapView.height / 2.0 / scale
        return CoordinateBounds(
            fromWorldAt0(center.first - halfW, center.second + halfH),
            fromWorldAt0(center.first + halfW, center.second - halfH)
        )
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = Math.pow(2.0, camera.zoom)
        val p = worldAt0(coordinate)
        val c = worldAt0(camera.center)
        return ScreenCoordinate((p.first - c.first) * scale + mapView.width / 2.0, (p.second - c.second) * scale + mapView.height / 2.0)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val scale = Math.pow(2.0, camera.zoom)
        val c = worldAt0(camera.center)
        return fromWorldAt0(c.first + (pixel.x - mapView.width / 2.0) / scale, c.second + (pixel.y - mapView.height / 2.0) / scale)
    }

    /** The point features of the given layers' GeoJSON sources drawn within the touch slop of the pixel. */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback): Cancelable {
        // Only point features of GeoJSON sources within 24 px are found, and options.filter is
        // ignored. The SDK also hits rendered lines and polygons from any source type, applies
        // that filter, and calls back asynchronously rather than before returning.
        val style = loadedStyle
        val hits = mutableListOf<QueriedFeature>()
        if (style != null) {
            val layers = options.layerIds ?: style.styleLayers.map { it.id }
            for (layerId in layers.reversed()) {
                val layer = style.layerObject(layerId) ?: continue
                val source = style.sourceObject(layer.sourceId) as? GeoJsonSource ?: continue
                for (feature in source.features.reversed()) {
                    val point = feature.geometry() as? Point ?: continue
                    if (layer.filter?.evaluate(feature) == false || !layer.draws(feature)) continue
                    val pixel = pixelForCoordinate(point)
                    val dx = pixel.x - geometry.screenCoordinate.x
                    val dy = pixel.y - geometry.screenCoordinate.y
                    if (dx * dx + dy * dy <= TOUCH_RADIUS * TOUCH_RADIUS) hits.add(QueriedFeature(feature, layer.sourceId))
                }
            }
        }
        callback.run(Expected.value(hits))
        return Cancelable {}
    }

    /** The features of a GeoJSON source that pass the filter; an unknown source is an error. */
    fun querySourceFeatures(sourceId: String, options: SourceQueryOptions, callback: QueryFeaturesCallback): Cancelable {
        // sourceLayerIds are ignored and every feature of the source is returned, whereas the SDK
        // returns only features in tiles it has loaded.
        val source = loadedStyle?.sourceObject(sourceId) as? GeoJsonSource
        if (source == null) {
            callback.run(Expected.error("Source $sourceId is not in style"))
        } else {
            val filter = options.filter as? Expression
            callback.run(Expected.value(source.features.filter { filter?.evaluate(it) != false }.map { QueriedFeature(it, sourceId) }))
        }
        return Cancelable {}
    }

    /** A symbol layer draws a feature only when its icon or its text has a value for it. */
    private fun Layer.draws(feature: Feature) = this !is SymbolLayer || listOf("icon-image", "text-field").any {
        when (val value = properties[it]) {
            is Expression -> !value.evaluate(feature)?.toString().isNullOrEmpty()
            else -> value is String
        }
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val TOUCH_RADIUS = 24.0

        /** Web Mercator pixel position at zoom 0. */
        fun worldAt0(point: Point): Pair<Double, Double> {
            val x = (point.longitude() + 180.0) / 360.0 * TILE_SIZE
            val lat = Math.toRadians(point.latitude().coerceIn(-85.0511, 85.0511))
            val y = (1.0 - ln(tan(lat) + 1.0 / Math.cos(lat)) / PI) / 2.0 * TILE_SIZE
            return x to y
        }

        fun fromWorldAt0(x: Double, y: Double): Point {
            val lng = x / TILE_SIZE * 360.0 - 180.0
            val n = PI - 2.0 * PI * y / TILE_SIZE
            return Point.fromLngLat(lng, Math.toDegrees(atan(0.5 * (exp(n) - exp(-n)))))
        }
    }
}
