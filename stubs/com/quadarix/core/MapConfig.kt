// Stand-in for the indoor-map SDK's (com.quadarix.core) map configuration, the services a map adapter provides,
// and plain routes between two points.
package com.quadarix.core

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.quadarix.core.errors.MIError
import com.quadarix.core.models.IInfoWindowAdapter
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.core.models.MPLatLng

interface MPClusterIconAdapter
interface MPFloorSelectorInterface

interface MPIProjection {
    fun fromScreenLocation(point: android.graphics.Point): MPLatLng
    fun getMaxZoom(): Float
    fun getNativeZoom(): Float
    fun getVisibleRegion(): com.quadarix.core.models.MPVisibleRegion
    fun getZoom(): Float
    fun toScreenLocation(latLng: MPLatLng): android.graphics.Point?
}

/** Shows the user's position on the map. */
interface MPIPositionPresenter { fun show(position: MPLatLng?) }

/** Draws a route line with its start and end markers. */
interface MPIRouteRenderer {
    fun setRoute(points: List<MPLatLng>, start: MPViewModel?, end: MPViewModel?)
    fun clear()
}

interface MPDistanceMatrixServiceInterface

class MPDirectionsConfig(val travelMode: String?)

interface OnRouteResultListener { fun onRouteResult(route: MPRoute?, error: MIError?) }

interface MPDirectionsServiceExternalInterface {
    fun query(origin: MPPoint, destination: MPPoint, mpDirectionsConfig: MPDirectionsConfig, listener: OnRouteResultListener)
}

/** A URI template whose {name} parts are replaced by the given values as they are. */
class MPUriTemplate(private val template: String) {
    fun generate(args: Map<String, String>) = Regex("\\{(\\w+)\\}").replace(template) { args[it.groupValues[1]] ?: "" }
}

class MPRouteLeg(val start: MPLatLng, val end: MPLatLng, val floorIndex: Int, val distance: Double, val duration: Double)

class MPRoute(val legs: List<MPRouteLeg>) {
    val distance get() = legs.sumOf { it.distance }.toInt()
    val duration get() = legs.sumOf { it.duration }
}

open class MPIMapConfig protected constructor() {
    var mapProvider: MPIMapProvider? = null
        private set
    var labelTypeface: Typeface? = null
        private set
    var labelColor: String? = null
        private set
    var labelTextSize = 0
        private set
    var showFloorSelector = true
        private set
    var showInfoWindowOnLocationClicked = true
        private set
    var showUserPosition = false
        private set
    var infoWindowAdapter: IInfoWindowAdapter? = null
        private set

    open class Builder(@JvmField var mContext: Context, @JvmField var mMapView: View) {
        @JvmField var mMap: MPIMapProvider? = null
        private val settings = mutableListOf<MPIMapConfig.() -> Unit>()

        open fun buildProvider(): MPIMapProvider = mMap ?: error("No map provider")
        open fun build(): MPIMapConfig = iBuild(MPIMapConfig())

        /** Applies the settings to the given config, with this builder's provider. */
        open fun iBuild(config: MPIMapConfig): MPIMapConfig = config.apply {
            mapProvider = mMap ?: buildProvider()
            settings.forEach { it() }
        }

        private fun with(setting: MPIMapConfig.() -> Unit): Builder = apply { settings.add(setting) }
        open fun setClusterIconAdapter(imageAdapter: MPClusterIconAdapter) = with { }
        open fun setFloorSelector(customFloorSelector: MPFloorSelectorInterface) = with { }
        open fun setInfoWindowAdapter(adapter: IInfoWindowAdapter) = with { infoWindowAdapter = adapter }
        open fun setMapLabelFont(typeface: Typeface, color: String, showHalo: Boolean) = with { labelTypeface = typeface; labelColor = color }
        open fun setMapLabelTextSize(textSize: Int) = with { labelTextSize = textSize }
        open fun setShowFloorSelector(show: Boolean) = with { showFloorSelector = show }
        open fun setShowInfoWindowOnLocationClicked(show: Boolean) = with { showInfoWindowOnLocationClicked = show }
        open fun setShowUserPosition(show: Boolean) = with { showUserPosition = show }
        open fun setTileFadeInEnabled(enableFadeIn: Boolean) = with { }
    }
}
