/*
 * Moves the Mapbox camera at once to a target and zoom on the SDK's behalf.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.quadarix.core.models.MPICameraOperator
import com.quadarix.core.models.MPLatLng
import com.quadarix.mapbox.converters.toPoint

/**
 * SDK zoom levels are one above the Mapbox camera zoom (see MPProjection), so zoom 19 moves the
 * camera to Mapbox zoom 18.
 */
internal class CameraOperator(private val map: MapboxMap, private val mapView: MapView, private val provider: MapProvider) : MPICameraOperator {
    override fun moveCamera(target: MPLatLng, zoom: Float) {
        // Only centre and zoom are set, so bearing and pitch stay as they are; the move is not
        // animated.
        map.setCamera(CameraOptions.Builder().center(target.toPoint()).zoom(zoom - 1.0).build())
    }
}
