/*
 * Describes a route end by its name only, and the callback that receives the chosen route with its
 * two ends.
 */
package com.dravono.apps.maps.route

import com.quadarix.core.MPRoute

/** An end of a route, by its shown name. */
data class RouteLocation(val name: String)

/** Gets the route the user chose on the route screen. */
interface OnRouteSelectedListener {
    fun onRouteSelected(fromLocation: RouteLocation, toLocation: RouteLocation, route: MPRoute)
}
