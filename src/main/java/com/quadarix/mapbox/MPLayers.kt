/*
 * Holds the string ids used for the map layers: area fills and outlines, selection highlights,
 * points of interest, positioning, route markers and lines, 3D and 2D models, extrusions and
 * walls.
 */
package com.quadarix.mapbox

class MPLayers {
    companion object{
        const val AREA_FILL = "areaFillLayer"
        const val AREA_LINE = "areaLineLayer"
        const val SELECTED_FILL = "selectedFillLayer"
        const val SELECTED_LINE = "selectedLineLayer"
        const val POI = "poiLayer"
        const val POSITIONING_CIRCLE = "PositioningCircleLayer"
        const val POSITIONING_POI = "PositioningPoiLayer"
        const val ROUTEMARKER = "routeMarkerLayer"
        const val STATIC_ROUTE_LINE = "staticRouteLayer"
        /**
         * Its value differs from STATIC_ROUTE_LINE's, so the two route lines are addressed by
         * separate ids.
         */
        const val ANIMATED_ROUTE_LINE = "animatedRouteLayer"
        const val MODEL_3D = "model3DLayer"
        const val EXTRUSION = "extrusionLayer"
        const val MODEL_2D = "model2DLayer"
        const val WALL = "wallLayer"
    }
}
