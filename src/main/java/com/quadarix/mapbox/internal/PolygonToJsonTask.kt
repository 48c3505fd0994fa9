/*
 * Turns a polygon into a GeoJSON feature string, re-parses and re-serializes it through Mapbox's
 * Feature, and stores the result in the shared reference.
 */
package com.quadarix.mapbox.internal

import com.mapbox.geojson.Feature
import com.quadarix.core.MPPolygonGeometry
import kotlin.jvm.internal.Ref

internal class PolygonToJsonTask(
    private val result: Ref.ObjectRef<String>,
    private val geometry: MPPolygonGeometry,
) {
    fun run() {
        result.element =
            Feature.fromJson(geometry.toGeoJSONFeature()).toJson()
    }
}
