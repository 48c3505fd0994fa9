/*
 * Holds a directions answer parsed into nested classes and turns its first route into an SDK
 * route, with one leg per response leg.
 */
package com.quadarix.mapbox.services.directions.data

import com.quadarix.core.MPRoute
import com.quadarix.core.MPRouteLeg
import com.quadarix.core.models.MPLatLng

/**
 * A Mapbox Directions API answer, as Gson reads it. Each leg runs from its first to its last
 * maneuver; outdoor legs are on floor 0.
 */
class RouteResponse(val code: String?, val routes: List<Route>?) {
    class Route(val distance: Double, val duration: Double, val legs: List<Leg>?)
    class Leg(val distance: Double, val duration: Double, val steps: List<Step>?)
    class Step(val maneuver: Maneuver?)
    class Maneuver(val location: List<Double>?)

    /** The first route, or null when there is none or a leg has no located maneuver. */
    fun toMPRoute(): MPRoute? {
        val route = routes?.firstOrNull() ?: return null
        val legs = route.legs.orEmpty().map { leg ->
            val points = leg.steps.orEmpty().mapNotNull { it.maneuver?.location }.filter { it.size >= 2 }
            // Returns from toMPRoute, not just from the lambda, so one empty leg voids the whole
            // route.
            if (points.isEmpty()) return null
            // Locations are [lng, lat], so [13.4, 52.5] becomes MPLatLng(52.5, 13.4).
            MPRouteLeg(MPLatLng(points.first()[1], points.first()[0]), MPLatLng(points.last()[1], points.last()[0]), 0, leg.distance, leg.duration)
        }
        return if (legs.isEmpty()) null else MPRoute(legs)
    }
}
