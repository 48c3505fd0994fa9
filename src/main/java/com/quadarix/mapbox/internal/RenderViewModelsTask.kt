/*
 * Applies one render pass to a Mapbox map. It sets how the poiLayer symbol layer handles
 * collisions, redraws the selected-location highlight, and then creates or refills the
 * MIGeoJsonSource with new data. run issues these three steps in that order, and the two style
 * steps run inside getStyle callbacks. The file-private helpers work only on the Style they are
 * given.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MPCollisionHandling
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPMapRendererConfig
import kotlin.jvm.internal.Ref

internal class RenderViewModelsTask(
    private val renderer: MapRenderer,
    // Shared flag; its value is read only when the task runs.
    private val selected: Ref.BooleanRef,
    private val config: MPMapRendererConfig,
    private val sourceJson: String,
) {
    suspend fun run() {
        renderer.mapboxMap.getStyle { style ->
            applyCollisionHandling(config, style)
        }

        renderer.renderSelectedLocation(selected.element)

        renderer.mapboxMap.getStyle { style ->
            updateGeoJsonSource(sourceJson, style)
        }
    }
}

/**
 * Does nothing when the style has no poiLayer symbol layer. The debug branch and ALLOW_OVERLAP set
 * only the overlap flags, so they leave any earlier optional settings as they were.
 */
private fun applyCollisionHandling(config: MPMapRendererConfig, style: Style) {
    style.getLayerAs<SymbolLayer>("poiLayer")?.apply {
        // In render-all debug mode nothing may be hidden by collisions.
        if (MPDebugLog.isRenderAll()) {
            iconAllowOverlap(true)
            textAllowOverlap(true)
            return@apply
        }

        when (config.collisionHandling) {

            MPCollisionHandling.ALLOW_OVERLAP -> {
                iconAllowOverlap(true)
                textAllowOverlap(true)
            }

            // With neither part optional, the symbol is dropped whole when either its icon or its
            // label collides.
            MPCollisionHandling.REMOVE_ICON_AND_LABEL -> {
                iconOptional(false)
                textOptional(false)
                iconAllowOverlap(false)
                textAllowOverlap(false)
            }

            // The label is optional, so a colliding label is dropped alone while the icon can
            // still be placed.
            MPCollisionHandling.REMOVE_LABEL_FIRST -> {
                iconOptional(false)
                textOptional(true)
                iconAllowOverlap(false)
                textAllowOverlap(false)
            }

            // This mirrors the case above: a colliding icon is dropped and the label stays.
            MPCollisionHandling.REMOVE_ICON_FIRST -> {
                iconOptional(true)
                textOptional(false)
                iconAllowOverlap(false)
                textAllowOverlap(false)
            }
        }
    }
}

/**
 * Adds the source only on the first call; later calls just replace its data, so the id is never
 * added twice.
 */
private fun updateGeoJsonSource(json: String, style: Style) {
    if (style.getSourceAs<GeoJsonSource>("MIGeoJsonSource") == null) {
        style.addSource(geoJsonSource("MIGeoJsonSource").data(json))
    } else {
        style.getSourceAs<GeoJsonSource>("MIGeoJsonSource")?.data(json)
    }
}
