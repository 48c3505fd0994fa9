// Stand-in for the indoor-map SDK's (com.quadarix.core) geometries, points and display types.
package com.quadarix.core

import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.quadarix.core.models.MPLatLng

/** A location's shape, written out as a GeoJSON Feature. */
abstract class MPGeometry {
    protected abstract fun coordinates(): Any

    fun toGeoJSONFeature(): String = """{"type":"Feature","geometry":${toGeoJSON()},"properties":{}}"""

    fun toGeoJSON(): String = """{"type":"${javaClass.simpleName.removePrefix("MP").removeSuffix("Geometry")}","coordinates":${coordinates()}}"""

    protected fun ring(points: List<MPLatLng>) = points.joinToString(",", "[", "]") { "[${it.lng},${it.lat}]" }
}

class MPPointGeometry(val lat: Double, val lng: Double) : MPGeometry() {
    val latLng get() = MPLatLng(lat, lng)
    override fun coordinates() = "[$lng,$lat]"
}

class MPPolygonGeometry(val rings: List<List<MPLatLng>>) : MPGeometry() {
    override fun coordinates() = rings.joinToString(",", "[", "]") { ring(it) }

    /** Ray casting over the outer ring. */
    fun contains(point: MPLatLng): Boolean {
        val ring = rings.firstOrNull() ?: return false
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val a = ring[i]
            val b = ring[j]
            if ((a.lat > point.lat) != (b.lat > point.lat) &&
                point.lng < (b.lng - a.lng) * (point.lat - a.lat) / (b.lat - a.lat) + a.lng
            ) inside = !inside
            j = i
        }
        return inside
    }
}

class MPMultiPolygonGeometry(val polygons: List<MPPolygonGeometry>) : MPGeometry() {
    override fun coordinates() = polygons.joinToString(",", "[", "]") { p -> p.rings.joinToString(",", "[", "]") { ring(it) } }
}

class MPPoint(val lat: Double, val lng: Double)

/** How a location shows on the map: its icon, label and polygon colours. */
class MPDisplayRule(
    val iconId: String? = "default",
    val labelVisible: Boolean = true,
    val polygonVisible: Boolean = true,
    val polygonFillColor: String? = "#D9E8F5",
    val polygonFillOpacity: Float? = 1f,
    val polygonStrokeColor: String? = "#4A6FA5",
    val polygonStrokeOpacity: Float? = 1f,
    val polygonStrokeWidth: Number? = 2
)

enum class MPCollisionHandling { ALLOW_OVERLAP, REMOVE_ICON_AND_LABEL, REMOVE_LABEL_FIRST, REMOVE_ICON_FIRST }

class MPMapRendererConfig(
    val selectionDisplayRule: MPDisplayRule,
    val collisionHandling: MPCollisionHandling,
    val wallOpacity: Number = 1.0,
    val extrusionOpacity: Number = 1.0
)

/** The drawing data of one location view model, kept out of its GeoJSON form. */
class MPPropertyData(
    val isPolygonVisible: Boolean = false,
    val fillColor: String? = null,
    val fillOpacity: Number = 1.0,
    val strokeColor: String? = null,
    val strokeOpacity: Number = 1.0,
    val strokeWidth: Float = 0f,
    val sortKey: Number = 0,
    val marker: Boolean = false,
    val model2DImageId: String = "",
    val wallGeometry: MPGeometry? = null,
    val wallHeight: Number = 0,
    val wallColor: String? = null,
    val extrusionGeometry: MPGeometry? = null,
    val extrusionHeight: Number = 0,
    val extrusionColor: String? = null
) {
    fun hasMarker() = marker
    fun has3DModel() = false
    fun has2DModel() = model2DImageId.isNotEmpty()
}

/**
 * What the map draws for one location. Serialised with Gson, it is a GeoJSON Feature of the marker point whose
 * properties the map's layers read; the bitmaps and drawing data stay out of it.
 */
class MPViewModel(
    val id: String,
    @Transient val geometry: MPGeometry,
    @Transient val propertyData: MPPropertyData,
    @Transient val iconId: String? = null,
    @Transient val image: Bitmap? = null,
    @Transient val model2DImage: Bitmap? = null,
    markerPoint: MPPointGeometry? = null,
    label: String? = null,
    labelAnchor: String = "left"
) {
    private val type = "Feature"
    @SerializedName("geometry")
    private val markerGeometry: JsonObject? = markerPoint?.let { com.google.gson.JsonParser.parseString(it.toGeoJSON()).asJsonObject }
    private val properties = mapOf(
        "iconId" to iconId, "label" to label, "labelAnchor" to labelAnchor, "iconOpacity" to 1.0,
        "sortKey" to propertyData.sortKey, "model2DImageId" to propertyData.model2DImageId.ifEmpty { null }
    ).filterValues { it != null }
}

class MPLocationViewModel
