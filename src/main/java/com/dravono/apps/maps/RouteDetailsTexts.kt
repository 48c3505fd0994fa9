/*
 * Holds the four display-ready strings describing a route's endpoints, distance and duration.
 */
package com.dravono.apps.maps

data class RouteDetailsTexts(
    val fromText: String,
    val toText: String,
    val distanceText: String,
    val durationText: String
)
