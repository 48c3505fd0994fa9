package com.dravono.apps.maps

import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.quadarix.core.models.MPLatLngBounds
import com.quadarix.mapbox.converters.toCoordinateBounds

// Bounds the camera shows when it fits viewBounds with the given padding on every side.
fun MapboxMap.toCameraBounds(viewBounds: MPLatLngBounds?, padding: Double): CoordinateBounds? =
    viewBounds?.let {
        // Fits viewBounds into a camera, then reads back what that camera sees. The result covers
        // the padded visible area, not just viewBounds. Null viewBounds gives null.
        this.coordinateBoundsForCamera(
            this.cameraForCoordinateBounds(
                bounds = viewBounds.toCoordinateBounds(),
                padding = EdgeInsets(padding, padding, padding, padding),
            )
        )
    }
