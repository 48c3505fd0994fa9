// Stand-in for the Mapbox Maps SDK v10 GeoJSON and raster sources: a GeoJSON source keeps its features.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.google.gson.JsonParser
import com.mapbox.geojson.gson.GeometryGeoJson
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.TileSet

class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {
    var features: List<Feature> = emptyList()
        private set
    var tolerance: Double? = null
        private set

    /** Takes a FeatureCollection, a Feature or a bare geometry. */
    fun data(value: String, dataId: String? = null) = apply {
        // Only inline GeoJSON text is read here: Mapbox also accepts a URL of a GeoJSON file, but
        // this stub passes such a string to the JSON parser instead of loading it. The dataId
        // argument is ignored.
        val type = if (value.isEmpty()) null else JsonParser.parseString(value).asJsonObject.get("type")?.asString
        features = when (type) {
            null -> emptyList()
            "FeatureCollection" -> FeatureCollection.fromJson(value).features().orEmpty()
            "Feature" -> listOf(Feature.fromJson(value))
            else -> listOf(Feature.fromGeometry(GeometryGeoJson.fromJson(value)))
        }
    }

    class Builder(internal val sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun data(value: String) = apply { source.data(value) }
        fun tolerance(value: Double) = apply { source.tolerance = value }
        fun build() = source
    }
}

fun geoJsonSource(id: String): GeoJsonSource = GeoJsonSource.Builder(id).build()
fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource = GeoJsonSource.Builder(id).apply(block).build()

class RasterSource private constructor(sourceId: String, val tileSet: TileSet?, val tileSize: Long) : Source(sourceId) {
    var volatile = false
        private set

    fun volatile(value: Boolean) = apply { volatile = value }

    class Builder(private val sourceId: String) {
        private var tileSet: TileSet? = null
        private var tileSize = 512L
        fun tileSet(tileSet: TileSet) = apply { this.tileSet = tileSet }
        fun tileSize(tileSize: Long) = apply { this.tileSize = tileSize }
        fun build() = RasterSource(sourceId, tileSet, tileSize)
    }
}
