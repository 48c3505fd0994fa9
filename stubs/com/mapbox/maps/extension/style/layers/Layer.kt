// Stand-in for the Mapbox Maps SDK v10 layer base and the Style extensions that add and find layers.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression

abstract class Layer(val layerId: String, val sourceId: String) {
    /** The layer's properties by their style-spec names. */
    val properties = LinkedHashMap<String, Any>()
    var filter: Expression? = null
        private set

    fun filter(filter: Expression) = apply { this.filter = filter }
    protected fun set(name: String, value: Any) = apply { properties[name] = value }
}

fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null)
fun Style.addLayerAbove(layer: Layer, above: String?) = addStyleLayer(layer, above?.let { layerIndex(it) + 1 })
fun Style.addLayerAt(layer: Layer, index: Int?) = addStyleLayer(layer, index)
fun Style.getLayer(layerId: String): Layer? = layerObject(layerId)
inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = layerObject(layerId) as? T
