/*
 * Sets up a GeoJSON source builder from a ready GeoJSON string of extrusion features.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class ExtrusionCollectionSource(private val extrusionCollection: String) : Function1<GeoJsonSource.Builder, Unit> {

    override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
        with(geoJsonSource) {
            data(extrusionCollection)
            // Zero tolerance turns off Douglas-Peucker simplification, so every vertex of the
            // shapes is kept.
            tolerance(0.0)
        }
    }
}
