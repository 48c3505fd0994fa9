// Stand-in for the Mapbox Maps SDK v10 LayerUtils facade, as its Java callers reach it.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

object LayerUtils {
    @JvmStatic fun addLayerAt(style: Style, layer: Layer, index: Int?) = style.addLayerAt(layer, index)
    @JvmStatic fun getLayer(style: Style, layerId: String): Layer? = style.getLayer(layerId)
}
