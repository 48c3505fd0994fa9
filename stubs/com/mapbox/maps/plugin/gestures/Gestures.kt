// Stand-in for the Mapbox Maps SDK v10 gestures plugin: the map keeps its click and move listeners, and its
// MapView calls them.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener { fun onMapClick(point: Point): Boolean }

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) { clickListeners.add(listener) }
fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) { clickListeners.remove(listener) }
fun MapboxMap.addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }
