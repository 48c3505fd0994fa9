/*
 * Draws QuadaRix content on a Mapbox map through a fixed stack of style layers fed by GeoJSON
 * sources, and keeps the map's style images matched to the current view models. The init block
 * waits for the style, then addLayers builds the stack bottom to top, each layer placed above the
 * previous one. renderViewModels stores the config, builds the polygon, marker, wall and extrusion
 * features, and pushes the wall and extrusion data on mainDispatcher. It then syncs images and
 * hands the main collection to RenderViewModelsTask. renderSelectedLocation depends on the config
 * saved by renderViewModels. loadedImageIds is shared between syncStyleImages and the image-unused
 * listener, and every access goes through imageLock.
 */
package com.quadarix.mapbox.internal

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.gson.GsonBuilder
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.SourceQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPMultiPolygonGeometry
import com.quadarix.core.MPPolygonGeometry
import com.quadarix.core.MPViewModel
import com.quadarix.core.QuadaRix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Fixed label size for poiLayer; unlike most poi properties, it does not come from feature data.
 */
private const val kDefaultTextSize = 10.0

/**
 * Owns the style layers, sources and images that draw QuadaRix content on a Mapbox map. Layers
 * are set up once the style is available; later calls only replace source data and images.
 */
internal class MapRenderer(
    private val mMap: MapboxMap,
    private val mProvider: MapProvider,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Null until the first renderViewModels call. Each render replaces it before
     * RenderViewModelsTask runs.
     */
    internal var mCurrentFeatureCollection: FeatureCollection? = null
    /**
     * Set together with selectedLineLayer in addLayers once the style has loaded. Until then,
     * removal and re-adding of the selection layers do nothing.
     */
    private var selectedFillLayer: FillLayer? = null
    private var selectedLineLayer: LineLayer? = null
    /**
     * Set only by renderViewModels. While it is null, renderSelectedLocation returns without doing
     * anything.
     */
    private var rendererConfig: MPMapRendererConfig? = null

    /**
     * Ids of images this renderer has added to the style, or is about to add. Every read and write
     * in this class happens inside synchronized(imageLock), because the unused-image listener
     * changes it from an IO coroutine.
     */
    internal var loadedImageIds: ArrayList<String> = arrayListOf()
    internal val imageLock = Any()
    internal val mapboxMap get() = mMap
    internal val mapProvider get() = mProvider

    /**
     * Helpers and constants used by the renderer's instance methods.
     */
    private companion object {
        /**
         * Scale factor for zoom level 22 (1 / 2^22).
         */
        const val zoom22Scale = 2.384185791015625E-7

        /**
         * Combines a color string with an optional opacity (0..1) into an ARGB color.
         */
        @ColorInt
        fun parseColorWithOpacity(colorStr: String?, opacity: Float?): Int? {
            // A null color string yields null, so callers skip the layer property and keep its
            // previous value.
            if (colorStr == null) return null

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
            // nothing here catches it.
            val color = Color.parseColor(colorStr)
            // A null opacity means fully opaque (255). Otherwise the 0..1 value is scaled and
            // rounded, e.g. 0.5 → 127.5 → 128.
            val opacityAlpha = opacity?.let { 255 * it }?.roundToInt() ?: 255
            // Kotlin infix and/or share the same precedence and run left to right, so the original
            // alpha is cleared before the new one is set. Example: "#FF0000" with 0.5 gives
            // 0x80FF0000.
            return color and 0x00FFFFFF or (opacityAlpha shl 24)
        }
    }

    /**
     * getStyle runs its callback once a style is available, so layers are only created against a
     * loaded style. The image-unused listener stays registered for the lifetime of the map.
     */
    init {
        mMap.getStyle {
            addLayers(it)
        }
        // Mapbox reports style images it no longer uses; they are dropped from both the style and
        // loadedImageIds.
        mMap.addOnStyleImageUnusedListener { styleImageUnusedEventData: StyleImageUnusedEventData ->
            removeUnusedStyleImage(
                styleImageUnusedEventData
            )
        }
    }

    /**
     * Every layer is added only if its id is missing, so running this again on the same style adds
     * no duplicates. Each later layer is still anchored above the earlier layer's id. Final order,
     * bottom to top: placeholder, area fill, area line, selection fill, selection line, 2D models,
     * animated route, extrusions, walls, POIs, route markers, positioning circle, positioning
     * icon.
     */
    private fun addLayers(style: Style) {

        // Placeholder line layer without data on the "notImportant" source.
        val notImportantLineLayer = LineLayer(MapProvider.uuid.toString(), "notImportant")

        // The layer id comes from MapProvider.uuid. The check keeps this placeholder to a single
        // copy per style.
        if (!style.styleLayerExists(notImportantLineLayer.layerId)) {
            style.addLayer(notImportantLineLayer)
        }

        // Colour and opacity are read per feature from the fillColor and fillOpacity properties
        // that renderViewModels writes onto polygon features.
        val areaFillLayer = FillLayer("areaFillLayer", "MIGeoJsonSource")
        areaFillLayer.fillColor(get { literal("fillColor") })
        areaFillLayer.fillOpacity(get { literal("fillOpacity") })

        if (!style.styleLayerExists(areaFillLayer.layerId)) {
            style.addLayer(areaFillLayer)
        }

        // Stroke colour, width and opacity come from the same polygon features. sortKey sets the
        // draw order between outlines.
        val areaLineLayer = LineLayer("areaLineLayer", "MIGeoJsonSource")
        areaLineLayer.lineColor(get { literal("strokeColor") })
        areaLineLayer.lineWidth(get { literal("strokeWidth") })
        areaLineLayer.lineOpacity(get { literal("strokeOpacity") })
        areaLineLayer.lineSortKey(get { literal("sortKey") })
        areaLineLayer.lineJoin(LineJoin.ROUND)

        if (!style.styleLayerExists(areaLineLayer.layerId)) {
            // Placed directly above the fill layer, so outlines draw over area fills.
            style.addLayerAbove(areaLineLayer, areaFillLayer.layerId)
        }


        // Kept in fields because removeSelectionLayers and applySelectionStyle later remove,
        // re-add and restyle these exact layer objects.
        selectedFillLayer = FillLayer("selectedFillLayer", "selectionGeoJsonSource")
        if (!style.styleLayerExists(selectedFillLayer!!.layerId)) {
            style.addLayerAbove(selectedFillLayer!!, areaLineLayer.layerId)
        }

        selectedLineLayer = LineLayer("selectedLineLayer", "selectionGeoJsonSource")
        if (!style.styleLayerExists(selectedLineLayer!!.layerId)) {
            style.addLayerAbove(selectedLineLayer!!, selectedFillLayer!!.layerId)
        }

        // Draws 2D model images. The image id, rotation and scale all come from feature
        // properties.
        val model2dLayer = SymbolLayer("model2DLayer", "MIGeoJsonSource")
        model2dLayer.iconImage(Expression.image { get { literal("model2DImageId") } })
        model2dLayer.iconOptional(false)
        // Ignoring placement and allowing overlap means symbol collisions never hide a model
        // image.
        model2dLayer.iconIgnorePlacement(true)
        model2dLayer.symbolSortKey(get { literal("sortKey") })
        model2dLayer.iconAllowOverlap(true)
        model2dLayer.iconRotate(get { literal("model2DBearing") })
        model2dLayer.iconRotationAlignment(IconRotationAlignment.MAP)
        // Exponential base-2 interpolation from size 0 at zoom 0 to model2DScale at zoom 22
        // roughly halves the size for each zoom level out. For example, at zoom 21 the size is
        // about model2DScale/2, so the image keeps a fixed size on the ground.
        model2dLayer.iconSize(interpolate {
            exponential { literal(2.0) }
            zoom()
            stop {
                literal(0.0)
                literal(0.0)
            }
            stop {
                literal(22.0)
                get { literal("model2DScale") }
            }
        })
        model2dLayer.iconOpacity(1.0)
        model2dLayer.iconPitchAlignment(IconPitchAlignment.MAP)
        if (!style.styleLayerExists(model2dLayer.layerId)) {
            style.addLayerAbove(model2dLayer, selectedLineLayer!!.layerId)
        }

        // Route line with a fixed 5-unit width and rounded joins and caps, drawn above the 2D
        // models.
        val animatedPolylineLayer = LineLayer("animatedRouteLayer", "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE")
        animatedPolylineLayer.lineWidth(5.0)
        animatedPolylineLayer.lineJoin(LineJoin.ROUND)
        animatedPolylineLayer.lineCap(LineCap.ROUND)
        if (!style.styleLayerExists(animatedPolylineLayer.layerId)) {
            style.addLayerAbove(animatedPolylineLayer, model2dLayer.layerId)
        }

        val fillExtrusionLayer = FillExtrusionLayer("extrusionLayer", "extrusionSource")
        // Only features whose type property is "extrusion" are drawn. renderViewModels tags every
        // feature in extrusionSource this way.
        fillExtrusionLayer.filter(
            Expression.eq(
                get("type"),
                literal("extrusion")
            )
        )
        fillExtrusionLayer.fillExtrusionColor(get { literal("color") })
        fillExtrusionLayer.fillExtrusionHeight(get { literal("height") })
        if (!style.styleLayerExists(fillExtrusionLayer.layerId)) {
            style.addLayerAbove(fillExtrusionLayer, animatedPolylineLayer.layerId)
        }

        // Wall layer on wallSource, filtered to type "wall" and stacked above the extrusion layer.
        val fillExtrusionWall = FillExtrusionLayer("wallLayer", "wallSource")
        fillExtrusionWall.filter(
            Expression.eq(
                get("type"),
                literal("wall")
            )
        )
        fillExtrusionWall.fillExtrusionColor(get { literal("color") })
        fillExtrusionWall.fillExtrusionHeight(get { literal("height") })
        if (!style.styleLayerExists(fillExtrusionWall.layerId)) {
            style.addLayerAbove(fillExtrusionWall, fillExtrusionLayer.layerId)
        }

        // POI symbols take icon, opacity, label text, label anchor and sort order from feature
        // properties.
        val poiLayer = SymbolLayer("poiLayer", "MIGeoJsonSource")
        poiLayer.iconImage(Expression.image { get { literal("iconId") } })
        poiLayer.iconOpacity(get { literal("iconOpacity") })
        poiLayer.textField(get { literal("label") })
        poiLayer.textSize(kDefaultTextSize)
        poiLayer.symbolSortKey(get { literal("sortKey") })
        // A very large max width keeps labels on one line in practice.
        poiLayer.textMaxWidth(99999999.0)
        poiLayer.textAnchor(get { literal("labelAnchor") })
        poiLayer.textJustify(TextJustify.LEFT)
        // With a "center" anchor the label has no offset. Any other anchor shifts it 1 em to the
        // right of the icon.
        poiLayer.textOffset(
            Expression.match(
                get("labelAnchor"),
                literal("center"),
                literal(listOf(0.0, 0.0)),
                literal(listOf(1.0, 0.0))
            )
        )
        if (!style.styleLayerExists(poiLayer.layerId)) {
            style.addLayerAbove(poiLayer, fillExtrusionWall.layerId)
        }

        // Route markers are anchored at the icon's left edge and always drawn, even when they
        // overlap.
        val routeMarkerLayer = SymbolLayer("routeMarkerLayer", "MIRouteMarkerSource")
        routeMarkerLayer.iconImage(Expression.image { get { literal("iconId") } })
        routeMarkerLayer.iconOptional(false)
        routeMarkerLayer.iconAnchor(IconAnchor.LEFT)
        routeMarkerLayer.iconAllowOverlap(true)
        if (!style.styleLayerExists(routeMarkerLayer.layerId)) {
            style.addLayerAbove(routeMarkerLayer, poiLayer.layerId)
        }

        val positioningCircleLayer = CircleLayer("PositioningCircleLayer", "CIRCLE_FILL_SOURCE_ID")
        // Same base-2 curve as the 2D model size, so the radius property is the radius at zoom 22
        // and halves for each zoom level out.
        positioningCircleLayer.circleRadius(interpolate {
            exponential { literal(2.0) }
            zoom()
            stop {
                literal(0.0)
                literal(0.0)
            }
            stop {
                literal(22.0)
                get { literal("radius") }
            }
        })
        // Map pitch alignment and scale make the circle lie flat on the tilted map.
        positioningCircleLayer.circlePitchAlignment(CirclePitchAlignment.MAP)
        positioningCircleLayer.circlePitchScale(CirclePitchScale.MAP)
        if (!style.styleLayerExists(positioningCircleLayer.layerId)) {
            style.addLayerAbove(positioningCircleLayer, routeMarkerLayer.layerId)
        }

        val positioningPoiLayer = SymbolLayer("PositioningPoiLayer", "CIRCLE_CENTER_SOURCE_ID")
        positioningPoiLayer.iconRotationAlignment(IconRotationAlignment.MAP)
        // Uses a fixed image id rather than a data-driven one, so the image must already be in the
        // style for this layer to show anything.
        positioningPoiLayer.iconImage("CIRCLE_CENTER_ICON_ID")
        if (!style.styleLayerExists(positioningPoiLayer.layerId)) {
            style.addLayerAbove(positioningPoiLayer, positioningCircleLayer.layerId)
        }
    }

    /**
     * Only selectedFillLayer is checked because addLayers assigns both selection fields in the
     * same call.
     */
    private fun removeSelectionLayers(style: Style) {
        if (selectedFillLayer != null) {
            style.removeStyleLayer(selectedFillLayer!!.layerId)
            style.removeStyleLayer(selectedLineLayer!!.layerId)
        }
    }

    /**
     * Same removal as removeSelectionLayers. renderSelectedLocation calls it when the selected
     * location has no polygon to highlight.
     */
    private fun removeSelectionLayersFallback(style: Style) {
        if (selectedFillLayer != null) {
            style.removeStyleLayer(selectedFillLayer!!.layerId)
            style.removeStyleLayer(selectedLineLayer!!.layerId)
        }
    }

    /**
     * Either removes the selection highlight or draws it for the provider's selected location.
     * After any highlight work, it queries the POI feature for the info window.
     */
    internal suspend fun renderSelectedLocation(shouldSelectedLocationBeRendered: Boolean) {
        // Before the first renderViewModels call there is no selection style to apply, so nothing
        // happens.
        val config = rendererConfig ?: return

        // When rendering is turned off, the layers are removed and the method returns before the
        // info-window query.
        if (!shouldSelectedLocationBeRendered) {
            mMap.getStyle {
                removeSelectionLayers(it)
            }
            return
        }

        val selectedLoc = mProvider.selectedLocation
        // The first element of the provider's selectedLocation pair is used as the location id. A
        // null pair passes a null id to the lookup.
        val selectedLocation = QuadaRix.getLocationById(selectedLoc?.first)

        // Only MPPolygonGeometry is highlighted; a missing location or any other geometry removes
        // the selection layers.
        if (selectedLocation == null || selectedLocation.geometry !is MPPolygonGeometry) {
            mMap.getStyle {
                removeSelectionLayersFallback(it)
            }
        } else {
            var geoJSON: String? = null
            val geometry = selectedLocation.geometry

            // Serialising the geometry runs on defaultDispatcher, and withContext returns before
            // getStyle reads geoJSON, so the value is set by then.
            withContext(defaultDispatcher) {
                geoJSON = geometry.toGeoJSONFeature()
            }

            mMap.getStyle {
                applySelectionStyle(config, geoJSON!!, it)
            }
        }

        // Runs after both the highlight path and the fallback path. The filter matches the POI
        // feature whose id equals the selected id, or an empty string when nothing is selected.
        mMap.querySourceFeatures(
            "MIGeoJsonSource",
            SourceQueryOptions(
                listOf("poiLayer"),
                eq {
                    id()
                    literal(mProvider.selectedLocation?.first ?: "")
                }
            )
        ) {
            // The query result, including an error result, is handed to showInfoWindowForQuery.
            showInfoWindowForQuery(it)
        }
    }

    /**
     * Saves the config for renderSelectedLocation, turns view models into GeoJSON features, and
     * updates the wall and extrusion sources and their opacity. It then syncs style images and
     * hands the main collection to RenderViewModelsTask, in that order.
     */
    suspend fun renderViewModels(locationViewModels: List<MPViewModel>, config: MPMapRendererConfig) {
        this.rendererConfig = config

        val featureList = mutableListOf<Feature>()
        // Marker and model features are built from the whole view model serialised by Gson, so
        // that JSON must parse as a GeoJSON Feature.
        val gson = GsonBuilder().create()

        // Polygons are added only when marked visible and the geometry is a polygon or
        // multipolygon. Style values are copied into the feature properties that areaFillLayer and
        // areaLineLayer read.
        locationViewModels.forEach { viewModel ->
            if (viewModel.propertyData.isPolygonVisible && (viewModel.geometry is MPPolygonGeometry || viewModel.geometry is MPMultiPolygonGeometry))
            {
                val polygonFeature = Feature.fromJson(viewModel.geometry.toGeoJSONFeature())
                polygonFeature.addStringProperty("fillColor", viewModel.propertyData.fillColor)
                polygonFeature.addNumberProperty("fillOpacity", viewModel.propertyData.fillOpacity)
                polygonFeature.addStringProperty("strokeColor", viewModel.propertyData.strokeColor)
                polygonFeature.addNumberProperty("strokeOpacity", viewModel.propertyData.strokeOpacity)
                // Divides the stroke width by the display density; for example, 3.0 on a
                // density-2.0 screen becomes 1.5.
                polygonFeature.addNumberProperty(
                    "strokeWidth",
                    viewModel.propertyData.strokeWidth / Resources.getSystem().displayMetrics.density
                )
                polygonFeature.addNumberProperty("sortKey", viewModel.propertyData.sortKey)
                featureList.add(polygonFeature)
            }

            // One view model can add two features: its polygon, plus this feature when it has a
            // marker, a 3D model or a 2D model.
            if (viewModel.propertyData.hasMarker() || viewModel.propertyData.has3DModel() || viewModel.propertyData.has2DModel()) {
                val itemFeature = Feature.fromJson(gson.toJson(viewModel))
                featureList.add(itemFeature)
            }
        }

        // Becomes true only if the selected location id appears among the view models being
        // rendered.
        var shouldSetSelection = false

        val wallFeatureList = mutableListOf<Feature>()
        // The polygon and multipolygon branches build the same feature. A wall geometry that is
        // null or of another type adds nothing.
        locationViewModels.forEach { viewModel ->
            if (viewModel.propertyData.wallGeometry != null && viewModel.propertyData.wallGeometry is MPPolygonGeometry
            ) {
                val geometry = viewModel.propertyData.wallGeometry
                val itemFeature = Feature.fromJson(geometry.toGeoJSONFeature())
                itemFeature.addNumberProperty("height", viewModel.propertyData.wallHeight)
                itemFeature.addStringProperty("color", viewModel.propertyData.wallColor)
                itemFeature.addStringProperty("type", "wall")
                wallFeatureList.add(itemFeature)
            } else if (viewModel.propertyData.wallGeometry != null && viewModel.propertyData.wallGeometry is MPMultiPolygonGeometry
            ) {
                val geometry = viewModel.propertyData.wallGeometry
                val itemFeature = Feature.fromJson(geometry.toGeoJSONFeature())
                itemFeature.addNumberProperty("height", viewModel.propertyData.wallHeight)
                itemFeature.addStringProperty("color", viewModel.propertyData.wallColor)
                itemFeature.addStringProperty("type", "wall")
                wallFeatureList.add(itemFeature)
            }
        }
        // Serialised here, so only a JSON string is passed into the main-thread style callback.
        val wallGeoJsonFeatureCollection = FeatureCollection.fromFeatures(wallFeatureList).toJson()


        val extrusionFeatureList = mutableListOf<Feature>()
        // Same pattern as the walls, using the extrusion geometry, height and colour, and tagged
        // "extrusion" to match the extrusionLayer filter.
        locationViewModels.forEach {
            if (it.propertyData.extrusionGeometry != null && it.propertyData.extrusionGeometry is MPPolygonGeometry
            ) {
                val geometry = it.propertyData.extrusionGeometry
                val itemFeature = Feature.fromJson(geometry.toGeoJSONFeature())
                itemFeature.addNumberProperty("height", it.propertyData.extrusionHeight)
                itemFeature.addStringProperty("color", it.propertyData.extrusionColor)
                itemFeature.addStringProperty("type", "extrusion")
                extrusionFeatureList.add(itemFeature)
            } else if (it.propertyData.extrusionGeometry != null && it.propertyData.extrusionGeometry is MPMultiPolygonGeometry
            ) {
                val geometry = it.propertyData.extrusionGeometry
                val itemFeature = Feature.fromJson(geometry.toGeoJSONFeature())
                itemFeature.addNumberProperty("height", it.propertyData.extrusionHeight)
                itemFeature.addStringProperty("color", it.propertyData.extrusionColor)
                itemFeature.addStringProperty("type", "extrusion")
                extrusionFeatureList.add(itemFeature)
            }
        }
        val extrusionGeoJsonFeatureCollection = FeatureCollection.fromFeatures(extrusionFeatureList).toJson()


        // All style changes in this block run on mainDispatcher.
        withContext(mainDispatcher) {
            mMap.getStyle { style ->
                val wallSource = style.getSourceAs<GeoJsonSource>("wallSource")
                // The first render creates the source; later renders only replace its data, which
                // leaves the layer bound to it.
                if (wallSource == null) {
                    val geoJsonSource = geoJsonSource("wallSource", WallCollectionSource(wallGeoJsonFeatureCollection))

                    style.addSource(geoJsonSource)
                } else {
                    style.getSourceAs<GeoJsonSource>("wallSource")?.apply {
                        this.data(wallGeoJsonFeatureCollection)
                    }
                }

                val extrusionSource = style.getSourceAs<GeoJsonSource>("extrusionSource")
                if (extrusionSource == null) {
                    val geoJsonSource = geoJsonSource("extrusionSource", ExtrusionCollectionSource(extrusionGeoJsonFeatureCollection))

                    style.addSource(geoJsonSource)
                } else {
                    style.getSourceAs<GeoJsonSource>("extrusionSource")?.apply {
                        this.data(extrusionGeoJsonFeatureCollection)
                    }
                }


                (style.getLayer("wallLayer") as FillExtrusionLayer?)?.apply {
                    // Opacity comes from the config on every render. If the layer is not in the
                    // style yet, the safe cast gives null and this is skipped.
                    fillExtrusionOpacity(config.wallOpacity.toDouble())
                }

                (style.getLayer("extrusionLayer") as FillExtrusionLayer?)?.apply {
                    fillExtrusionOpacity(config.extrusionOpacity.toDouble())
                }
            }
        }

        // Images are synced before RenderViewModelsTask runs, so icons for the current view models
        // are already added or queued by then.
        syncStyleImages(locationViewModels)
        for (viewModel in locationViewModels) {
            if (viewModel.id == mProvider.selectedLocation?.first) {
                shouldSetSelection = true
                break
            }
        }

        // Stored in the field before the task runs; featureCollectionJson is a snapshot of this
        // collection.
        mCurrentFeatureCollection = FeatureCollection.fromFeatures(featureList)
        val featureCollectionJson = mCurrentFeatureCollection!!.toJson()

        withContext(mainDispatcher) {
            // The selection flag is wrapped in a Ref.BooleanRef for the task, which runs on
            // mainDispatcher.
            RenderViewModelsTask(this@MapRenderer, Ref.BooleanRef().also { it.element = shouldSetSelection }, config, featureCollectionJson).run()
        }
    }

    /**
     * Returns when the query failed (no value). Otherwise only the first matching feature is used,
     * and a feature without geometry is skipped.
     */
    private fun showInfoWindowForQuery(it: Expected<String?, List<QueriedFeature>?>) {
        if (it.value == null) return

        it.value!!.firstOrNull()?.also {
            // The !! assertions mean a matched feature must carry an iconId property and an id.
            val iconId = it.feature.getStringProperty("iconId")!!
            val featureJson : Geometry = it.feature.geometry() ?: return@also
            val id = it.feature.id()!!

            mProvider.showInfoWindow(id, iconId, featureJson)
        }
    }

    /**
     * Re-adds the selection layers if both were removed, applies the configured colours and stroke
     * width, then creates or updates the selection source with the GeoJSON.
     */
    private fun applySelectionStyle(config: MPMapRendererConfig, geoJSON: String, style: Style) {
        // The layers are re-added only when both are gone, which happens after
        // removeSelectionLayers. They go back directly above areaLineLayer.
        if (selectedLineLayer != null &&
            style.getLayer(selectedLineLayer!!.layerId) == null && selectedFillLayer != null &&
            style.getLayer(selectedFillLayer!!.layerId) == null
        ) {

            style.addLayerAbove(selectedFillLayer!!, "areaLineLayer")
            style.addLayerAbove(selectedLineLayer!!, selectedFillLayer!!.layerId)
        }

        // A null colour in the config leaves the layer's current fill colour unchanged; the
        // opacity is merged into the ARGB value.
        parseColorWithOpacity(
            config.selectionDisplayRule.polygonFillColor,
            config.selectionDisplayRule.polygonFillOpacity
        )?.let {
            selectedFillLayer?.fillColor(it)
        }

        parseColorWithOpacity(
            config.selectionDisplayRule.polygonStrokeColor,
            config.selectionDisplayRule.polygonStrokeOpacity
        )?.let {
            selectedLineLayer?.lineColor(it)
        }


        // A null stroke width likewise keeps the previous width.
        config.selectionDisplayRule.polygonStrokeWidth?.let {
            selectedLineLayer?.lineWidth(it.toDouble())
        }

        // The first selection creates selectionGeoJsonSource; later selections only replace its
        // data.
        val selectionSource = style.getSourceAs<GeoJsonSource>("selectionGeoJsonSource")
        if (selectionSource == null) {
            val geoJsonSource = geoJsonSource("selectionGeoJsonSource").data(geoJSON)

            style.addSource(geoJsonSource)
        } else {
            selectionSource.data(geoJSON)
        }
    }
    /**
     * The id is removed from tracking in a separate IO coroutine, while the style image is removed
     * right away on the calling thread. A later syncStyleImages that still needs the id adds it
     * again once tracking no longer lists it.
     */
    private fun removeUnusedStyleImage(styleImageUnusedEventData: StyleImageUnusedEventData) {
        CoroutineScope(ioDispatcher).launch {
            synchronized(imageLock) {
                loadedImageIds.remove(styleImageUnusedEventData.id)
            }
        }

        mMap.getStyle()?.removeStyleImage(styleImageUnusedEventData.id)
    }

    /**
     * Diffs the tracked image ids against the ids the view models need. It removes images no
     * longer needed, then adds missing icons and 2D model images, each mutation on mainDispatcher.
     */
    private suspend fun syncStyleImages(locationViewModels: List<MPViewModel>?) {

        // Nullable entries are allowed because viewModel.iconId can be null.
        val currentViewModelImageIds = HashSet<String?>()
        val currentActiveImageIds: HashSet<String>

        synchronized(imageLock) {
            // Copies the set under the lock so the diff and the suspending removals below run
            // without holding imageLock.
            currentActiveImageIds = HashSet(this.loadedImageIds)
        }

        locationViewModels?.forEach { viewModel ->
            currentViewModelImageIds.add(viewModel.iconId)

            if (viewModel.propertyData.model2DImageId != "") {
                currentViewModelImageIds.add(viewModel.propertyData.model2DImageId)
            }
        }

        // Example: tracked {a, b} and needed {b, c} gives {a} to remove; c is added in the loop
        // further down.
        val imageToRemove = currentActiveImageIds - currentViewModelImageIds
        imageToRemove.forEach {
            // Each removal switches to mainDispatcher. The tracked id is dropped only after that
            // switch returns.
            withContext(mainDispatcher) {
                if (it != null) {
                    mMap.getStyle()?.removeStyleImage(it)
                }
            }
            synchronized(imageLock) {
                this.loadedImageIds.remove(it)
            }
        }

        // Checking and adding the id in one synchronized block means concurrent callers claim each
        // id only once, and only the one that claims it adds the image.
        locationViewModels?.forEach { viewModel ->
            viewModel.iconId?.let { iconId ->
                var shouldAddIcon = false
                synchronized(imageLock) {
                    if (!this.loadedImageIds.contains(iconId)) {
                        this.loadedImageIds.add(iconId)
                        shouldAddIcon = true
                    }
                }

                if (shouldAddIcon) {
                    val image = viewModel.image
                    if (image != null) {
                        withContext(mainDispatcher) { mMap.getStyle()?.addImage(iconId, image) }
                    }
                }
            }

            // An empty model2DImageId means the view model has no 2D model image to load.
            if (viewModel.propertyData.model2DImageId != "") {
                var shouldAddModel2DImage = false

                synchronized(imageLock) {
                    if (!this.loadedImageIds.contains(viewModel.propertyData.model2DImageId)) {
                        this.loadedImageIds.add(viewModel.propertyData.model2DImageId)
                        shouldAddModel2DImage = true
                    }
                }

                if (shouldAddModel2DImage) {
                    val model2DImage = viewModel.model2DImage
                    withContext(mainDispatcher) {
                        if (model2DImage != null) {
                            mMap.getStyle()?.addImage(viewModel.propertyData.model2DImageId, model2DImage)
                        }
                    }
                }
            }
        }
    }
}
