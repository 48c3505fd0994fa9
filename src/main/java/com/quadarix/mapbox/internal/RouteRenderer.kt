/*
 * Draws a route as one line on a GeoJSON source of the provider's map, and sets the start and end
 * markers through a second provider, which may differ from the first. clear writes an empty
 * collection and passes null markers, undoing both halves of setRoute.
 */
package com.quadarix.mapbox.internal

import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MPIRouteRenderer
import com.quadarix.core.MPViewModel
import com.quadarix.core.models.MPLatLng
import com.quadarix.mapbox.converters.toPoint

/**
 * Draws a route line on the animated-route source and its start and end markers through the
 * provider.
 */
internal class RouteRenderer(private val provider: MapProvider, private val markerProvider: MapProvider) : MPIRouteRenderer {
    override fun setRoute(points: List<MPLatLng>, start: MPViewModel?, end: MPViewModel?) {
        // Points are converted longitude first; an empty list makes a line with no coordinates.
        setLine(LineString.fromLngLats(points.map { it.toPoint() }).toJson())
        markerProvider.addRouteMarkers(start, end)
    }

    override fun clear() {
        setLine("""{"type":"FeatureCollection","features":[]}""")
        markerProvider.addRouteMarkers(null, null)
    }

    // A plain route is drawn one leg at a time, so its markers lead nowhere else.
    fun onStartMarkerClick() {}

    fun onEndMarkerClick() {}

    private fun setLine(json: String) {
        // Does nothing without a map; otherwise it updates the source, or adds it when missing.
        provider.map?.getStyle { style ->
            style.getSourceAs<GeoJsonSource>(SOURCE_ID)?.data(json) ?: style.addSource(geoJsonSource(SOURCE_ID).data(json))
        }
    }

    private companion object {
        const val SOURCE_ID = "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE"
    }
}
