/*
 * Converts between screen pixels and coordinates on a Mapbox map and reports the zoom levels and
 * the visible area. The zoom values and the visible region are read once, when the object is
 * constructed, so each instance is a snapshot of the camera at that moment. Both conversions call
 * Mapbox directly when already on the main thread. From any other thread they block the caller
 * until the call has run on the main dispatcher.
 */
package com.quadarix.mapbox

import android.graphics.Point
import android.os.Looper
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.quadarix.core.MPIProjection
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import com.quadarix.core.models.MPVisibleRegion
import com.quadarix.mapbox.converters.toMPLatLng
import com.quadarix.mapbox.converters.toPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MPProjection(mMap: MapboxMap, mMapView: MapView) : MPIProjection{

    internal val map = mMap
    private val mapView = mMapView
    /**
     * One above the native Mapbox zoom, and getZoom caps it at 22. For example, a camera zoom of
     * 21.5 gives 22.5, which is reported as 22.
     */
    private val zoomLevel: Float = mMap.cameraState.zoom.toFloat() + 1f
    private val nativeZoomLevel: Float = mMap.cameraState.zoom.toFloat()
    private val maxZoomLevel: Float = mMap.bounds.maxZoom.toFloat()
    /**
     * Declared after map and mapView, which computeVisibleRegion reads through fromScreenLocation.
     * Placed above them, it would run while those fields are still unset.
     */
    private val visibleRegion = computeVisibleRegion()

    private fun computeVisibleRegion(): MPVisibleRegion{
        val topLeftPoint = Point(0, 0)
        val topRightPoint = Point(mapView.width, 0)
        val bottomLeftPoint = Point(0, mapView.height)
        val bottomRightPoint = Point(mapView.width, mapView.height)
        val topLeftLatLng = fromScreenLocation(topLeftPoint)
        val topRightLatLng = fromScreenLocation(topRightPoint)
        val bottomLeftLatLng = fromScreenLocation(bottomLeftPoint)
        val bottomRightLatLng = fromScreenLocation(bottomRightPoint)
        // Taking the minimum and maximum over all four corners keeps the bounds around the whole
        // view even when rotation or tilt moves the corners away from their compass directions.
        val swLng = minOf(topLeftLatLng.lng, topRightLatLng.lng, bottomLeftLatLng.lng, bottomRightLatLng.lng)
        val swLat = minOf(topLeftLatLng.lat, topRightLatLng.lat, bottomLeftLatLng.lat, bottomRightLatLng.lat)
        val neLng = maxOf(topLeftLatLng.lng, topRightLatLng.lng, bottomLeftLatLng.lng, bottomRightLatLng.lng)
        val neLat = maxOf(topLeftLatLng.lat, topRightLatLng.lat, bottomLeftLatLng.lat, bottomRightLatLng.lat)
        val swPoint = MPLatLng(swLat, swLng)
        val nePoint =  MPLatLng(neLat, neLng)
        val latLngBounds = MPLatLngBounds(swPoint, nePoint)
        return MPVisibleRegion(topLeftLatLng, topRightLatLng, bottomLeftLatLng, bottomRightLatLng, latLngBounds)
    }

    override fun fromScreenLocation(point: Point): MPLatLng {
        val mbPoint = ScreenCoordinate(point.x.toDouble(), point.y.toDouble())
        var mbLatlng : com.mapbox.geojson.Point? = null
        // On the main thread the map is queried directly, because runBlocking with
        // Dispatchers.Main there would wait on the very thread it needs.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mbLatlng = map.coordinateForPixel(mbPoint)
        }
        else {
            runBlocking(Dispatchers.Main) {
                mbLatlng = map.coordinateForPixel(mbPoint)
            }
        }
        // The !! throws if mbLatlng was never assigned.
        return mbLatlng!!.toMPLatLng()
    }

    override fun getMaxZoom(): Float {
        return maxZoomLevel
    }

    override fun getNativeZoom(): Float {
        return nativeZoomLevel
    }

    override fun getVisibleRegion(): MPVisibleRegion {
        return visibleRegion
    }

    override fun getZoom(): Float {
        if (zoomLevel > 22f){
            return 22f
        }
        return zoomLevel
    }

    override fun toScreenLocation(latLng: MPLatLng): Point? {
        val mbPoint = latLng.toPoint()
        var mbScreenCoordinate: ScreenCoordinate? = null
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mbScreenCoordinate = map.pixelForCoordinate(mbPoint)
        }
        else {
            runBlocking(Dispatchers.Main) {
                mbScreenCoordinate = map.pixelForCoordinate(mbPoint)
            }
        }
        // A -1 on either axis is treated like a missing result, so the method yields null instead
        // of a Point.
        if (mbScreenCoordinate == null || mbScreenCoordinate?.x == -1.0 || mbScreenCoordinate?.y == -1.0){
            return null
        }
        // Fractional pixel values are truncated toward zero by toInt, so 10.9 becomes 10.
        return Point(mbScreenCoordinate!!.x.toInt(), mbScreenCoordinate!!.y.toInt())
    }
}
