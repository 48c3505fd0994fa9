/*
 * Sets up a GeoJSON source builder from a ready GeoJSON string of wall features.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class WallCollectionSource(private val wallCollection: String) : Function1<GeoJsonSource.Builder, Unit> {

    override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
        with(geoJsonSource) {
            data(wallCollection)
            // Zero tolerance turns off Douglas-Peucker simplification, so wall outlines keep every
            // vertex.
            tolerance(0.0)
        }
    }
}
