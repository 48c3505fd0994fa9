// Stand-in for the indoor-map SDK's (com.quadarix.core) MapControl: shows the loaded venue's locations of the
// current floor through the configured map provider (display rules made into view models), keeps the selection
// and floor, passes the provider's clicks and camera events to its listeners, and draws plain routes.
package com.quadarix.core

import android.os.Handler
import android.os.Looper
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.QuadaRixException
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.core.models.MPLatLng

fun interface OnMapControlReadyListener { fun onMapControlReady(mapControl: MapControl?, error: MIError?) }

/** Told when the venue in view changes. */
fun interface OnVenueChangedListener { fun onVenueChanged(venue: MPVenue?) }

class MPSelectionBehavior private constructor(
    val moveCamera: Boolean, val allowFloorChange: Boolean, val zoomToFit: Boolean, val showInfoWindow: Boolean
) {
    class Builder {
        private var moveCamera = true
        private var allowFloorChange = true
        private var zoomToFit = true
        private var showInfoWindow = true
        fun setMoveCamera(value: Boolean) = apply { moveCamera = value }
        fun setAllowFloorChange(value: Boolean) = apply { allowFloorChange = value }
        fun setZoomToFit(value: Boolean) = apply { zoomToFit = value }
        fun setShowInfoWindow(value: Boolean) = apply { showInfoWindow = value }
        fun build() = MPSelectionBehavior(moveCamera, allowFloorChange, zoomToFit, showInfoWindow)
    }

    companion object { @JvmField val DEFAULT = Builder().build() }
}

class MapControl private constructor(val config: MPIMapConfig, private val provider: MPIMapProvider) {
    private val venue: MPVenue? = QuadaRix.getVenues().firstOrNull()
    private val building: MPBuilding? = venue?.buildings?.firstOrNull()
    private val floorListeners = mutableListOf<(MPBuilding?, Int) -> Unit>()
    private val cameraListeners = mutableListOf<MPCameraEventListener>()
    private var buildingListener: ((MPBuilding?) -> Unit)? = null
    private var venueListener: OnVenueChangedListener? = null
    private var locationSelectedListener: ((MPLocation?) -> Boolean)? = null
    private var mapClickListener: ((MPLatLng, MutableList<MPLocation>) -> Boolean)? = null
    var currentFloorIndex: Int = venue?.defaultFloor ?: 0
        private set
    var selectedLocation: MPLocation? = null
        private set
    var floorSelectorHidden = false
        private set
    var userPositionShown = false
        private set
    var started = false
        private set

    init {
        provider.setOnMarkerClickListener { marker ->
            QuadaRix.getLocationById(marker.getId())?.let { selectLocation(it, MPSelectionBehavior.DEFAULT) }
            true
        }
        provider.setOnMapClickListener { latLng ->
            val hits = QuadaRix.getLocations().filter {
                it.floorIndex == currentFloorIndex && (it.geometry as? MPPolygonGeometry)?.contains(latLng) == true
            }.toMutableList()
            mapClickListener?.invoke(latLng, hits) ?: false
        }
        provider.setOnCameraEventListener { event -> cameraListeners.toList().forEach { it.onCameraEvent(event) } }
        render()
    }

    fun showUserPosition(show: Boolean) { userPositionShown = show }
    fun hideFloorSelector(hide: Boolean) { floorSelectorHidden = hide }

    fun selectFloor(floorIndex: Int) {
        if (building?.floors?.none { it.index == floorIndex } != false) return
        currentFloorIndex = floorIndex
        render()
        floorListeners.toList().forEach { it(building, floorIndex) }
    }

    fun selectLocation(location: MPLocation?, behavior: MPSelectionBehavior) {
        if (location == null) {
            selectedLocation = null
            provider.deselectLocation()
            locationSelectedListener?.invoke(null)
            return
        }
        if (behavior.allowFloorChange && location.floorIndex != currentFloorIndex) selectFloor(location.floorIndex)
        selectedLocation = location
        provider.selectLocation(location.locationId, behavior.moveCamera, null)
        if (behavior.moveCamera) goTo(location)
        locationSelectedListener?.invoke(location)
    }

    fun goTo(location: MPLocation) = provider.getCameraOperator().moveCamera(location.point.latLng, 19f)

    fun addOnFloorUpdateListener(listener: (MPBuilding?, Int) -> Unit) { floorListeners.add(listener) }
    fun setOnCurrentBuildingChangedListener(listener: (MPBuilding?) -> Unit) { buildingListener = listener; listener(building) }
    fun setOnLocationSelectedListener(listener: ((MPLocation?) -> Boolean)?) { locationSelectedListener = listener }
    fun addOnCameraEventListener(listener: MPCameraEventListener) { cameraListeners.add(listener) }
    fun removeOnCameraEventListener(listener: MPCameraEventListener) { cameraListeners.remove(listener) }
    fun setOnCurrentVenueChangedListener(listener: OnVenueChangedListener?) { venueListener = listener; listener?.onVenueChanged(venue) }
    fun setOnMapClickListener(listener: ((MPLatLng, MutableList<MPLocation>) -> Boolean)?) { mapClickListener = listener }

    fun onStart() { started = true }
    fun onResume() {}
    fun onPause() {}
    fun onStop() { started = false }
    fun onDestroy() {
        provider.clear()
        floorListeners.clear()
        cameraListeners.clear()
    }

    internal fun routeRenderer() = provider.getRouteRenderer()

    /** The current floor's locations as view models, by the default display rule. */
    private fun render() {
        val rule = MPDisplayRule()
        val models = QuadaRix.getLocations().filter { it.floorIndex == currentFloorIndex }.map { location ->
            val polygon = location.geometry is MPPolygonGeometry
            MPViewModel(
                id = location.locationId,
                geometry = location.geometry,
                propertyData = MPPropertyData(
                    isPolygonVisible = polygon && rule.polygonVisible, fillColor = rule.polygonFillColor,
                    strokeColor = rule.polygonStrokeColor, strokeWidth = rule.polygonStrokeWidth!!.toFloat(), marker = true
                ),
                iconId = rule.iconId,
                markerPoint = location.point,
                label = location.name.takeIf { rule.labelVisible }
            )
        }
        provider.setViewModels(models, MPMapRendererConfig(MPDisplayRule(polygonFillColor = "#F5C24A"),
            QuadaRix.getSolution()?.config?.collisionHandling ?: MPCollisionHandling.ALLOW_OVERLAP))
    }

    companion object {
        /** Makes a MapControl on the config's map provider once the map is ready (on the main thread); the SDK must be loaded. */
        @JvmStatic
        fun create(config: MPIMapConfig, listener: OnMapControlReadyListener) {
            if (!QuadaRix.isReady()) throw QuadaRixException("QuadaRix is not loaded")
            val provider = config.mapProvider ?: throw QuadaRixException("The config has no map provider")
            Handler(Looper.getMainLooper()).post {
                if (QuadaRix.isReady()) listener.onMapControlReady(MapControl(config, provider), null)
                else listener.onMapControlReady(null, MIError(MIError.INVALID_API_KEY, "QuadaRix is not loaded"))
            }
        }
    }
}

class MPDirectionsLabel private constructor(val textColor: Int, val labelColor: Int, val textEnabled: Boolean) {
    class Builder {
        private var textColor = 0
        private var labelColor = 0
        private var textEnabled = true
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setLabelColor(color: Int) = apply { labelColor = color }
        fun setTextEnabled(enabled: Boolean) = apply { textEnabled = enabled }
        fun build() = MPDirectionsLabel(textColor, labelColor, textEnabled)
    }
}

/** Draws a route leg by leg on the map control's provider. */
class MPDirectionsRenderer(private val mapControl: MapControl) {
    private var route: MPRoute? = null
    private var legSelectedListener: ((Int) -> Unit)? = null
    var selectedLegIndex = 0
        private set
    var label: MPDirectionsLabel? = null
        private set
    var animated = false
        private set
    var polylineColors: Pair<Int, Int>? = null
        private set

    val selectedLegFloorIndex: Int get() = route?.legs?.getOrNull(selectedLegIndex)?.floorIndex ?: mapControl.currentFloorIndex

    fun setOnLegSelectedListener(listener: (Int) -> Unit) { legSelectedListener = listener }
    fun setLabel(label: MPDirectionsLabel) { this.label = label }
    fun setAnimatedPolyline(animated: Boolean, repeat: Boolean, durationMs: Int) { this.animated = animated }
    fun setPolylineColors(foreground: Int, background: Int) { polylineColors = foreground to background }

    fun setRoute(route: MPRoute) {
        this.route = route
        selectLegIndex(0)
    }

    fun selectLegIndex(index: Int) {
        val legs = route?.legs ?: return
        if (index !in legs.indices) return
        selectedLegIndex = index
        val leg = legs[index]
        mapControl.routeRenderer().setRoute(listOf(leg.start, leg.end), null, null)
        legSelectedListener?.invoke(index)
    }

    fun nextLeg() = selectLegIndex(selectedLegIndex + 1)
    fun previousLeg() = selectLegIndex(selectedLegIndex - 1)

    fun clear() {
        route = null
        mapControl.routeRenderer().clear()
    }
}

/** A plain route between two locations: one leg, or one leg per floor when they are on different floors. */
object MPDirectionsService {
    private const val WALKING_SPEED = 1.2

    @JvmStatic
    fun route(from: MPLocation, to: MPLocation): MPRoute {
        val a = from.point.latLng
        val b = to.point.latLng
        val legs = if (from.floorIndex == to.floorIndex) listOf(leg(a, b, from.floorIndex))
        else listOf(leg(a, a, from.floorIndex), leg(a, b, to.floorIndex))
        return MPRoute(legs)
    }

    private fun leg(a: MPLatLng, b: MPLatLng, floor: Int): MPRouteLeg {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, results)
        return MPRouteLeg(a, b, floor, results[0].toDouble(), results[0] / WALKING_SPEED)
    }
}
