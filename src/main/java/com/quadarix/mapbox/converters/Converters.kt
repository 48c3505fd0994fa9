/*
 * Converts between SDK and Mapbox coordinates; the SDK puts latitude first and Mapbox puts
 * longitude first, so the arguments are swapped.
 */
package com.quadarix.mapbox.converters

import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds

fun Point.toMPLatLng() = MPLatLng(latitude(), longitude())

fun MPLatLng.toPoint(): Point = Point.fromLngLat(lng, lat)

fun MPLatLngBounds.toCoordinateBounds() = CoordinateBounds(southwest.toPoint(), northeast.toPoint())
