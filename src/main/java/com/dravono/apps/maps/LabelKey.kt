/*
 * Holds string resource ids, not texts, and the caller resolves them.
 */
package com.dravono.apps.maps

/** The texts of the route card and of the level line. */
object LabelKey {
    val routeFrom = R.string.map_route_from
    val routeTo = R.string.map_route_to
    val distanceUnit = R.string.map_distance_unit
    val level = R.string.map_level
}
