// Stand-in for the indoor-map SDK's (com.quadarix.core) model types and the interfaces its map adapter implements.
package com.quadarix.core.models

import android.view.View
import com.quadarix.core.MPDirectionsServiceExternalInterface
import com.quadarix.core.MPDistanceMatrixServiceInterface
import com.quadarix.core.MPIPositionPresenter
import com.quadarix.core.MPIRouteRenderer
import com.quadarix.core.MPLocationViewModel
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPViewModel

data class MPLatLng(val lat: Double, val lng: Double)

data class MPLatLngBounds(val southwest: MPLatLng, val northeast: MPLatLng) {
    fun contains(point: MPLatLng) =
        point.lat in southwest.lat..northeast.lat && point.lng in southwest.lng..northeast.lng
}

class MPVisibleRegion(
    val topLeft: MPLatLng, val topRight: MPLatLng, val bottomLeft: MPLatLng, val bottomRight: MPLatLng,
    val latLngBounds: MPLatLngBounds
)

fun interface MPIMarker { fun getId(): String }
fun interface IInfoWindowAdapter { fun getInfoWindow(marker: MPIMarker): View? }
fun interface IOnMapClickListener { fun onMapClick(latLng: MPLatLng): Boolean }
fun interface MPOnMarkerClickListener { fun onMarkerClick(marker: MPIMarker): Boolean }
fun interface MPOnInfoWindowClickListener { fun onInfoWindowClick(marker: MPIMarker) }
fun interface MPOnGroundoverlayClickListener { fun onOverlayClicked(tag: String?) }

enum class MPCameraEvent { MOVE_STARTED_GESTURE, ON_MOVE, IDLE }
fun interface MPCameraEventListener { fun onCameraEvent(event: MPCameraEvent) }

/** Moves the map's camera. */
interface MPICameraOperator { fun moveCamera(target: MPLatLng, zoom: Float) }

class MPMapStyleOptions

/** Where a floor's raster tiles come from. */
class MPTileProvider(
    val tilesUrlTemplate: String, val mapStyle: String, val tileSetVersion: Int, val floorIndex: Int,
    val localTilesPath: String = ""
) {
    fun hasOfflineTiles() = localTilesPath.isNotEmpty()
}

class MPTileOverlayOptions(val tileProvider: MPTileProvider)

interface MPITileOverlay {
    fun clearTileCache()
    fun isVisible(): Boolean
    fun remove()
    fun setVisible(visible: Boolean)
}

/** The map that the SDK draws on, as a map adapter provides it. */
interface MPIMapProvider {
    fun addTileOverlay(tileOverlayOptions: MPTileOverlayOptions): MPITileOverlay
    fun clear()
    fun deselectLocation()
    fun destroyMap(view: View?)
    fun getCameraOperator(): MPICameraOperator
    fun getDirectionsService(): MPDirectionsServiceExternalInterface
    fun getDistanceMatrixService(): MPDistanceMatrixServiceInterface
    fun getPositionPresenter(): MPIPositionPresenter
    fun getRouteRenderer(): MPIRouteRenderer
    fun selectLocation(locationId: String?, shouldFocus: Boolean, viewModel: MPLocationViewModel?)
    fun setInfoWindowAdapter(adapter: IInfoWindowAdapter?)
    fun setMapStyle(mapStyleOptions: MPMapStyleOptions?): Boolean
    fun setOnCameraEventListener(listener: MPCameraEventListener?)
    fun setOnGroundoverlayClickListener(listener: MPOnGroundoverlayClickListener?)
    fun setOnInfoWindowClickListener(listener: MPOnInfoWindowClickListener?)
    fun setOnInfoWindowCloseListener(listener: MPOnInfoWindowClickListener?)
    fun setOnMapClickListener(onMapClickListener: IOnMapClickListener?)
    fun setOnMarkerClickListener(listener: MPOnMarkerClickListener?)
    fun setPadding(start: Int, top: Int, end: Int, bottom: Int)
    fun setViewModels(locationViewModels: List<MPViewModel>, config: MPMapRendererConfig)
}
