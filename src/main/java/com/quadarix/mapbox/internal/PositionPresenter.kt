/*
 * Writes the user's position into two GeoJSON sources once the map's style is available: a fill
 * source whose point carries a radius property, and a centre source with a bare point. Nothing
 * happens while the provider has no map.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.MPIPositionPresenter
import com.quadarix.core.models.MPLatLng
import com.quadarix.mapbox.converters.toPoint
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

/**
 * Puts the user's position on the positioning sources (the circle with its zoom-22 radius, and the
 * centre icon); a null position empties them.
 */
internal class PositionPresenter(private val provider: MapProvider) : MPIPositionPresenter {
    override fun show(position: MPLatLng?) {
        provider.map?.getStyle { style ->
            val circle = position?.let { Feature.fromGeometry(it.toPoint()).also { f -> f.addNumberProperty("radius", ACCURACY_RADIUS) } }
            for ((id, feature) in listOf("CIRCLE_FILL_SOURCE_ID" to circle, "CIRCLE_CENTER_SOURCE_ID" to position?.let { Feature.fromGeometry(it.toPoint()) })) {
                // A null feature becomes an empty collection, so a null position empties both
                // sources.
                val json = feature?.toJson() ?: """{"type":"FeatureCollection","features":[]}"""
                // Updates the source in place, or adds it the first time it is missing.
                style.getSourceAs<GeoJsonSource>(id)?.data(json) ?: style.addSource(geoJsonSource(id).data(json))
            }
        }
    }

    private companion object {
        const val ACCURACY_RADIUS = 400.0
    }
}
