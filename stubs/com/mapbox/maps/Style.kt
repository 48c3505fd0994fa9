// Stand-in for the Mapbox Maps SDK v10 Style: keeps its sources, layers (in drawing order) and images by id.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

/**
 * Starts empty whatever the URI names, unlike the SDK's style, which holds the layers, sources and
 * images its style document defines.
 */
class Style internal constructor(val styleURI: String) {
    private val layers = mutableListOf<Layer>()
    private val sources = LinkedHashMap<String, Source>()
    private val images = LinkedHashMap<String, Image>()

    fun interface OnStyleLoaded { fun onStyleLoaded(style: Style) }

    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId) }
    val styleSources: List<StyleObjectInfo> get() = sources.keys.map { StyleObjectInfo(it) }

    fun styleLayerExists(layerId: String) = layers.any { it.layerId == layerId }
    fun styleSourceExists(sourceId: String) = sources.containsKey(sourceId)
    fun hasStyleImage(imageId: String) = images.containsKey(imageId)
    fun getStyleImage(imageId: String): Image? = images[imageId]

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (layers.removeAll { it.layerId == layerId }) Expected.value(None.instance) else Expected.error("Layer $layerId is not in style")

    fun removeStyleSource(sourceId: String): Expected<String, None> = when {
        layers.any { it.sourceId == sourceId } -> Expected.error("Source $sourceId is in use")
        sources.remove(sourceId) == null -> Expected.error("Source $sourceId is not in style")
        else -> Expected.value(None.instance)
    }

    fun addImage(imageId: String, bitmap: Bitmap?): Expected<String, None> {
        if (bitmap == null) return Expected.error("No bitmap for image $imageId")
        images[imageId] = Image(bitmap.width, bitmap.height, bitmap)
        return Expected.value(None.instance)
    }

    fun removeStyleImage(imageId: String): Expected<String, None> =
        if (images.remove(imageId) != null) Expected.value(None.instance) else Expected.error("Image $imageId is not in style")

    /** Position of a layer in drawing order, -1 when absent. */
    fun layerIndex(layerId: String) = layers.indexOfFirst { it.layerId == layerId }

    fun addStyleLayer(layer: Layer, index: Int?): Expected<String, None> {
        if (styleLayerExists(layer.layerId)) return Expected.error("Layer ${layer.layerId} already exists")
        layers.add(index?.coerceIn(0, layers.size) ?: layers.size, layer)
        return Expected.value(None.instance)
    }

    fun layerObject(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    fun addStyleSource(source: Source): Expected<String, None> {
        if (sources.containsKey(source.sourceId)) return Expected.error("Source ${source.sourceId} already exists")
        sources[source.sourceId] = source
        return Expected.value(None.instance)
    }

    fun sourceObject(sourceId: String): Source? = sources[sourceId]
}
