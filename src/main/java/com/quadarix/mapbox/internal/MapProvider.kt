/*
 * Adapts a Mapbox MapView and its MapboxMap to the MPIMapProvider interface, turning location
 * selection, info windows, map clicks, camera events, route markers and tile overlays into calls
 * on the Mapbox map, its style and its view annotations. The constructor posts a coroutine to the
 * main dispatcher that loads the style, registers the lifecycle observer, hides the scale bar and
 * only then creates the MapRenderer, so renderer may be null for a while and calls made through
 * renderer?. do nothing until it exists. Most map work is launched in a fresh CoroutineScope on
 * the main dispatcher, while view models are rendered on the default dispatcher. State shared
 * between methods includes the selected location, the open info window, the start and end marker
 * ids and the registered Mapbox listeners, which later calls remove before adding new ones. The
 * companion uuid holds the id of the most recently constructed provider, and clear compares
 * against it to decide how much of the style it may remove.
 */
package com.quadarix.mapbox.internal

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.lifecycle.lifecycle
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.quadarix.core.MPDirectionsServiceExternalInterface
import com.quadarix.core.MPDistanceMatrixServiceInterface
import com.quadarix.core.MPIPositionPresenter
import com.quadarix.core.MPIRouteRenderer
import com.quadarix.core.MPLocationViewModel
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPSolution
import com.quadarix.core.MPViewModel
import com.quadarix.core.QuadaRix
import com.quadarix.core.errors.MIError
import com.quadarix.core.models.IInfoWindowAdapter
import com.quadarix.core.models.IOnMapClickListener
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.quadarix.core.models.MPICameraOperator
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.core.models.MPITileOverlay
import com.quadarix.core.models.MPMapStyleOptions
import com.quadarix.core.models.MPOnGroundoverlayClickListener
import com.quadarix.core.models.MPOnInfoWindowClickListener
import com.quadarix.core.models.MPOnMarkerClickListener
import com.quadarix.core.models.MPTileOverlayOptions
import com.quadarix.mapbox.MPPointAnnotation
import com.quadarix.mapbox.converters.toMPLatLng
import com.quadarix.mapbox.services.directions.DirectionsService
import com.quadarix.mapbox.services.distancematrix.DistanceMatrixService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * The map passed as mMap must be non-null, because the camera operator is built from it with !!.
 * The three dispatchers can be injected, so tests can replace the main, default and IO threads.
 */
@SuppressLint("SetTextI18n", "InflateParams")
class MapProvider (
    mMap : MapboxMap?,
    private val mMapView : MapView,
    context : Context,
    private val mApiKeyPublic : String,
    useQuadaRixStyle : Boolean = true,
    internal val mainDispatcher : CoroutineDispatcher = Dispatchers.Main,
    internal val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default,
    internal val ioDispatcher : CoroutineDispatcher = Dispatchers.IO
) : MPIMapProvider {

    companion object {
        /**
         * Shared by every instance and overwritten by each constructor, so it always names the
         * newest provider.
         */
        lateinit var uuid : UUID
        /**
         * True only on the main looper's thread. addTileOverlay uses it to avoid runBlocking on
         * the main dispatcher from the main thread, which would block the very thread the
         * dispatcher needs and never finish.
         */
        private val isOnMainThread : Boolean
            get() = Looper.getMainLooper().thread == Thread.currentThread()
    }

    private var infoWindowClickListener: MPOnInfoWindowClickListener? = null
    private var infoWindowCloseListener: MPOnInfoWindowClickListener? = null
    internal var markerClickListener: MPOnMarkerClickListener? = null
    internal var groundoverlayClickListener: MPOnGroundoverlayClickListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var cameraMoveListener: OnMoveListener? = null
    private var cameraAnimationsListener: CameraAnimationsLifecycleListener? = null
    /**
     * Assigned inside the init coroutine, so it may still be null right after construction.
     */
    internal var renderer: MapRenderer? = null
    private var infoWindow: View? = null
    /**
     * Holds the selected location id and whether selection should focus the camera. selectLocation
     * sets it and deselectLocation clears it.
     */
    internal var selectedLocation: Pair<String, Boolean>? = null
    private var infoWindowAdapter: IInfoWindowAdapter? = null
    /**
     * Compared with the id of a tapped feature, so taps on the route's start or end marker go to
     * the route renderer instead of the marker click listener.
     */
    internal var startMarkerId: String? = null
    internal var endMarkerId: String? = null
    internal var routeRenderer: RouteRenderer? = null
    var map: MapboxMap? = mMap
        private set
    /**
     * Throws at construction if mMap is null.
     */
    private val cameraOperator: CameraOperator = CameraOperator(mMap!!, mMapView, this)
    private val positionPresenter: PositionPresenter = PositionPresenter(this)
    private val viewAnnotationManager : ViewAnnotationManager = mMapView.viewAnnotationManager
    /**
     * This instance's own id. It is also used as a style layer id in clear.
     */
    private val myUuid : UUID = UUID.randomUUID()

    /**
     * EdgeInsets takes its values in top, left, bottom, right order. setPadding maps start to left
     * and end to right.
     */
    internal var padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    init {
        this.apply {
            uuid = myUuid
            // The launched block runs on the main dispatcher, where Mapbox style and view calls
            // are made.
            CoroutineScope(mainDispatcher).launch {
                if (useQuadaRixStyle) {
                    // When the flag is false, the map keeps whatever style it already has.
                    this@MapProvider.map?.loadStyleUri("asset://mapsindoorsstyle.json")
                }
                mMapView.lifecycle.registerLifecycleObserver(mMapView, MapViewLifecycleObserver(this@MapProvider))
                mMapView.scalebar.enabled = false
                renderer = MapRenderer(this@MapProvider.map!!, this@MapProvider, mainDispatcher, defaultDispatcher, ioDispatcher)
            }
            // Unless the solution enables zoom 22, the camera is capped at zoom 21. If QuadaRix
            // is not ready yet, the cap waits for the ready callback.
            if (QuadaRix.isReady()) {
                val solution: MPSolution? = QuadaRix.getSolution()
                if (solution != null && !solution.isZoom22Enabled) {
                    this@MapProvider.map?.setBounds(CameraBoundsOptions.Builder().maxZoom(21.0).build())
                }
            } else {
                QuadaRix.addOnQuadaRixReadyListener { error -> onQuadaRixReady(error) }
            }
        }
    }

    /**
     * If readiness reports an error, no zoom cap is applied. The bounds are set on the main
     * dispatcher because the callback may arrive on any thread.
     */
    private fun onQuadaRixReady(error : MIError?) {
        if (error == null) {
            val solution: MPSolution? = QuadaRix.getSolution()
            if (solution != null && !solution.isZoom22Enabled) {
                CoroutineScope(mainDispatcher).launch {
                    map?.setBounds(CameraBoundsOptions.Builder().maxZoom(21.0).build())
                }
            }
        }
    }

    /**
     * Each view model is serialized to JSON with Gson and parsed back as a GeoJSON Feature. The
     * end marker is added before the start marker. A null marker clears its stored id, so for
     * example passing only a start marker yields one feature and a null endMarkerId. Images and
     * source data are updated later, once the style is available.
     */
    fun addRouteMarkers(startMarker: MPViewModel?, endMarker: MPViewModel?) {
        val markerFeatures: ArrayList<Feature> = ArrayList()
        val gson: Gson = GsonBuilder().create()
        if (endMarker != null) {
            endMarkerId = endMarker.id
            markerFeatures.add(Feature.fromJson(gson.toJson(endMarker)))
        }
        else {
            endMarkerId = null
        }
        if (startMarker != null) {
            startMarkerId = startMarker.id
            markerFeatures.add(Feature.fromJson(gson.toJson(startMarker)))
        }
        else {
            startMarkerId = null
        }
        // getStyle with a callback defers the update until the style has loaded.
        map?.getStyle { updateRouteMarkers(endMarker, startMarker, markerFeatures, it) }
    }

    override fun addTileOverlay(tileOverlayOptions: MPTileOverlayOptions): MPITileOverlay {
        return if (isOnMainThread) {
            TileOverlay(this, tileOverlayOptions)
        } else {
            // The overlay is always constructed on the main dispatcher. Off the main thread the
            // caller blocks until it exists.
            runBlocking(mainDispatcher) { TileOverlay(this@MapProvider, tileOverlayOptions) }
        }
    }

    /**
     * If a newer provider has since been constructed, this one removes only the layer named by its
     * own id and leaves the rest of the style alone. Otherwise it removes every layer and then
     * every source. Layers go first because a source that is still used by a layer can't be
     * removed.
     */
    override fun clear() {
        CoroutineScope(mainDispatcher).launch {
            val style = map?.getStyle() ?: return@launch
            if (uuid.toString() != myUuid.toString()) {
                if (style.styleLayerExists(myUuid.toString())) {
                    style.removeStyleLayer(myUuid.toString())
                }
                return@launch
            }
            for (styleLayer in style.styleLayers) {
                style.removeStyleLayer(styleLayer.id)
            }
            for (styleSource in style.styleSources) {
                style.removeStyleSource(styleSource.id)
            }
        }

    }

    /**
     * The annotation is removed and the close listener told only when both a selection and an info
     * window exist. Both fields are cleared in every case, so calling this twice is harmless.
     */
    override fun deselectLocation() {
        if (selectedLocation?.first != null) {
            val infoWindowToUpdate = infoWindow
            if (infoWindowToUpdate != null) {
                viewAnnotationManager.removeViewAnnotation(infoWindowToUpdate)
                val closedId = selectedLocation!!.first
                // The close listener receives the id through a lambda, captured before
                // selectedLocation is cleared below.
                infoWindowCloseListener?.onInfoWindowClick { closedId }
            }
        }
        selectedLocation = null
        infoWindow = null
    }

    /**
     * Anything other than a MapView, including null, is ignored.
     */
    override fun destroyMap(view: View?) {
        if (view is MapView) {
            view.onDestroy()
        }
    }

    override fun getCameraOperator(): MPICameraOperator {
        return cameraOperator
    }

    /**
     * A new service is built on each call, carrying the public API key.
     */
    override fun getDirectionsService(): MPDirectionsServiceExternalInterface {
        return DirectionsService(mApiKeyPublic)
    }

    override fun getDistanceMatrixService(): MPDistanceMatrixServiceInterface {
        return DistanceMatrixService(mApiKeyPublic)
    }

    override fun getPositionPresenter(): MPIPositionPresenter {
        return positionPresenter
    }

    override fun getRouteRenderer(): MPIRouteRenderer {
        // Each call builds a new RouteRenderer and replaces the stored one, so start and end
        // marker taps reach only the most recent renderer.
        routeRenderer = RouteRenderer(this, this)
        return routeRenderer!!
    }

    override fun selectLocation(locationId: String?, shouldFocus: Boolean, viewModel: MPLocationViewModel?) {
        CoroutineScope(mainDispatcher).launch {
            // A null id, or the id that is already selected, leaves the selection and its info
            // window untouched.
            if (selectedLocation?.first == locationId || locationId == null) {
                return@launch
            }
            // Deselecting first removes the old info window and fires the close listener before
            // the new selection is rendered.
            deselectLocation()
            selectedLocation = Pair(locationId, shouldFocus)
            // The renderer reads selectedLocation to draw the selection, so it must be set before
            // this call.
            renderer?.renderSelectedLocation(true)
        }
    }

    override fun setInfoWindowAdapter(adapter: IInfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    override fun setMapStyle(mapStyleOptions: MPMapStyleOptions?): Boolean {
        return true
    }

    override fun setOnCameraEventListener(listener: MPCameraEventListener?) {
        CoroutineScope(mainDispatcher).launch {
            // The listeners of an earlier call are removed, so only the newest listener gets camera
            // events. A null listener registers nothing.
            cameraMoveListener?.let { map?.removeOnMoveListener(it) }
            cameraAnimationsListener?.let { mMapView.camera.removeCameraAnimationsLifecycleListener(it) }
            cameraMoveListener = null
            cameraAnimationsListener = null
            listener?.let {
                map?.let { map ->
                    map.addOnMoveListener(object : OnMoveListener {
                        override fun onMoveBegin(detector: MoveGestureDetector) {
                            it.onCameraEvent(MPCameraEvent.MOVE_STARTED_GESTURE)
                        }

                        // Returning false leaves the gesture unconsumed, so the map still pans
                        // while the event is reported.
                        override fun onMove(detector: MoveGestureDetector): Boolean {
                            it.onCameraEvent(MPCameraEvent.ON_MOVE)
                            return false
                        }

                        override fun onMoveEnd(detector: MoveGestureDetector) {
                            it.onCameraEvent(MPCameraEvent.IDLE)
                        }
                    }.also { moveListener -> cameraMoveListener = moveListener })
                }

                mMapView.camera.addCameraAnimationsLifecycleListener(object : CameraAnimationsLifecycleListener {
                    override fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
                    }

                    override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
                        // Only ownerless center or bearing animators report IDLE when they end.
                        // For example, an animation that changes only zoom never reports it.
                        if (owner == null && (type == CameraAnimatorType.CENTER || type == CameraAnimatorType.BEARING)) {
                            it.onCameraEvent(MPCameraEvent.IDLE)
                        }
                    }

                    override fun onAnimatorInterrupting(
                        type: CameraAnimatorType,
                        runningAnimator: ValueAnimator,
                        runningAnimatorOwner: String?,
                        newAnimator: ValueAnimator,
                        newAnimatorOwner: String?
                    ) {
                    }

                    override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
                    }
                }.also { animationsListener -> cameraAnimationsListener = animationsListener })
            }
        }
    }

    override fun setOnGroundoverlayClickListener(listener: MPOnGroundoverlayClickListener?) {
        groundoverlayClickListener = listener
    }

    override fun setOnInfoWindowClickListener(listener: MPOnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    override fun setOnInfoWindowCloseListener(listener: MPOnInfoWindowClickListener?) {
        infoWindowCloseListener = listener
    }

    override fun setOnMapClickListener(onMapClickListener: IOnMapClickListener?) {
        CoroutineScope(mainDispatcher).launch {
            // The map click listener of an earlier call is removed, so only the newest listener gets clicks.
            mapClickListener?.let { map?.removeOnMapClickListener(it) }
            mapClickListener = null
            if (onMapClickListener != null && map != null) {
                map!!.let {
                    // The handler returns true, so the click counts as consumed by this listener.
                    it.addOnMapClickListener(OnMapClickListener { clickPoint ->
                        map?.let {
                            // The two queries answer through callbacks, so the decision runs on
                            // the IO dispatcher, where it can block on the latch without stalling
                            // the main thread.
                            CoroutineScope(ioDispatcher).launch {
                                // A marker hit counts down twice, so it releases the latch without waiting for the overlay query
                                val clickPointLatch = CountDownLatch(2)
                                var markerId : String? = null
                                var groundoverlayTag: String? = null
                                // Both queries are issued on the main dispatcher, because the
                                // map's rendered-feature queries are called from there.
                                withContext(mainDispatcher) {
                                    it.queryRenderedFeatures(
                                        RenderedQueryGeometry(it.pixelForCoordinate(clickPoint)),
                                        RenderedQueryOptions(listOf("poiLayer", "routeMarkerLayer"), null)
                                    ) {
                                        // A hit counts only while the renderer has a current
                                        // feature collection. The first returned feature is taken,
                                        // and its id must be non-null or the !! throws.
                                        if (!it.value.isNullOrEmpty() && renderer?.mCurrentFeatureCollection != null) {
                                            val queriedFeature = it.value!![0]
                                            markerId = queriedFeature.feature.id()!!
                                            clickPointLatch.countDown()
                                        }
                                        clickPointLatch.countDown()
                                    }
                                    it.queryRenderedFeatures(
                                        RenderedQueryGeometry(it.pixelForCoordinate(clickPoint)),
                                        RenderedQueryOptions(listOf("model2DLayer"), null)
                                    ) {
                                        // The overlay query never counts down twice, so a marker
                                        // hit is never waited on for the overlay's answer.
                                        if (!it.value.isNullOrEmpty() && renderer?.mCurrentFeatureCollection != null) {
                                            val queriedFeature = it.value!![0]
                                            groundoverlayTag = queriedFeature.feature.id()!!
                                        }
                                        clickPointLatch.countDown()
                                    }
                                }
                                withContext(ioDispatcher) {
                                    clickPointLatch.await()
                                }
                                // Marker hits win over ground overlay hits, which win over a plain
                                // map click. The route's start and end marker ids go to the route
                                // renderer, and any other marker id goes to the marker click
                                // listener.
                                if (markerId != null) {
                                    if (markerId == startMarkerId) {
                                        withContext(mainDispatcher) { routeRenderer?.onStartMarkerClick() }
                                    } else if (markerId == endMarkerId) {
                                        withContext(mainDispatcher) { routeRenderer?.onEndMarkerClick() }
                                    } else {
                                        withContext(mainDispatcher) {
                                            // The listener gets an annotation built from the
                                            // renderer's current feature collection and the tapped
                                            // id.
                                            markerClickListener?.onMarkerClick(MPPointAnnotation(renderer?.mCurrentFeatureCollection!!, markerId!!))
                                        }
                                    }
                                } else if (groundoverlayTag != null) {
                                    withContext(mainDispatcher) { groundoverlayClickListener?.onOverlayClicked(groundoverlayTag) }
                                } else {
                                    // Only when neither query found anything does the plain click
                                    // listener receive the tapped point as an MPLatLng.
                                    withContext(mainDispatcher) { onMapClickListener.onMapClick(clickPoint.toMPLatLng()) }
                                }
                            }
                        }
                        true
                    }.also { listener -> mapClickListener = listener })
                }
            }
        }
    }

    override fun setOnMarkerClickListener(listener: MPOnMarkerClickListener?) {
        markerClickListener = listener
    }

    override fun setPadding(start: Int, top: Int, end: Int, bottom: Int) {
        // Start and end become left and right in the EdgeInsets order. For example, setPadding(8,
        // 16, 8, 32) stores top 16, left 8, bottom 32, right 8.
        padding = EdgeInsets(top.toDouble(), start.toDouble(), bottom.toDouble(), end.toDouble())
        // The Mapbox logo gets the same margins, so it stays outside the padded area.
        mMapView.logo.apply {
            marginLeft = start.toFloat()
            marginRight = end.toFloat()
            marginTop = top.toFloat()
            marginBottom = bottom.toFloat()
        }
    }

    override fun setViewModels(locationViewModels: List<MPViewModel>, config: MPMapRendererConfig) {
        // Rendering runs on the default dispatcher. If the renderer doesn't exist yet, the view
        // models are dropped.
        CoroutineScope(defaultDispatcher).launch {
            renderer?.renderViewModels(locationViewModels, config)
        }
    }

    internal fun showInfoWindow(locationId: String, imageId: String, geometry: Geometry) {
        // If the current info window is still attached as a view annotation, no second one is
        // added.
        infoWindow?.let { if (viewAnnotationManager.getViewAnnotationOptionsByView(it) != null) { return } }
        // No adapter, or an adapter that returns no view, means no info window is shown.
        val infoView = infoWindowAdapter?.getInfoWindow { locationId } ?: return
        infoView?.setOnClickListener { onInfoWindowClick(locationId, it) }
        // A missing style or image counts as height 0.
        val imageHeight = map?.getStyle()?.getStyleImage(imageId)?.height ?: 0
        infoWindow = infoView
        // The window is anchored at its bottom edge and shifted by half of the image height plus
        // 10, using integer division. A 40-pixel image gives (40 + 10) / 2 = 25 and a 41-pixel
        // image also gives 25.
        viewAnnotationManager.addViewAnnotation(
            infoView,
            ViewAnnotationOptions.Builder()
                .geometry(geometry)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .offsetY((imageHeight + 10) / 2)
                .allowOverlap(false)
                .build()
        )
    }

    /**
     * Both images are removed first, so a marker that is now null leaves no stale image behind.
     * The source is created on the first call and only has its data replaced on later calls.
     */
    private fun updateRouteMarkers(endMarker : MPViewModel?, startMarker: MPViewModel?, markerFeatures : ArrayList<Feature>, style: Style) {
        if (style.hasStyleImage("START_MARKER")) {
            style.removeStyleImage("START_MARKER")
        }
        if (style.hasStyleImage("END_MARKER")) {
            style.removeStyleImage("END_MARKER")
        }
        if (endMarker != null) {
            style.addImage("END_MARKER", endMarker.image)
        }
        if (startMarker != null) {
            style.addImage("START_MARKER", startMarker.image)
        }
        val source: GeoJsonSource? = style.getSourceAs("MIRouteMarkerSource")
        if (source == null) {
            style.addSource(
                geoJsonSource("MIRouteMarkerSource")
                    .data(FeatureCollection.fromFeatures(markerFeatures).toJson())
            )
        } else {
            style.getSourceAs<GeoJsonSource>("MIRouteMarkerSource")?.data(FeatureCollection.fromFeatures(markerFeatures).toJson())
        }
    }

    private val selectedLocationId: String?
        get() = selectedLocation?.first

    /**
     * The click listener receives the location id through a lambda.
     */
    private fun onInfoWindowClick(locationId: String, view: View) {
        infoWindowClickListener?.onInfoWindowClick { locationId }
    }

}
