/*
 * Shows raster tiles from the options' tile provider as a layer on the Mapbox style. On
 * construction it asks for the style and, once that is delivered, adds one raster source and one
 * raster layer, both named by a single random UUID. The tile URL comes either from the online
 * template or from a local file path. setVisible only fades the layer's opacity. clearTileCache
 * drops the layer, and remove also drops the source. Nothing adds them again, so after either call
 * setVisible does nothing.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.TileSet
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.types.StyleTransition
import com.quadarix.core.models.MPITileOverlay
import com.quadarix.core.models.MPTileOverlayOptions
import java.util.Collections
import java.util.UUID
import kotlin.math.abs

/**
 * Tile overlay layer implementation for Mapbox.
 */
class TileOverlay(
    private val map: MapProvider,
    private val options: MPTileOverlayOptions
) : MPITileOverlay {
    /**
     * Used as both the source id and the layer id, so the layer finds its source by this name.
     */
    private val uuid: UUID = UUID.randomUUID()
    private val tileSize = 512L
    private val opacityDuration = 200L
    /**
     * Base layer position. addToStyle adds abs(floorIndex) % 10, so floor -3 gives 103 and floor
     * 12 gives 102.
     */
    private val layerOffset = 100
    private var rasterLayer: RasterLayer? = null
    private var rasterSource: RasterSource? = null
    private var visible = false

    init {
        // The style arrives through a callback, so the layer appears later. If map is null,
        // nothing is ever added.
        map.map?.getStyle { style -> addToStyle(this, style) }
    }

    private fun addToStyle(
        overlay: TileOverlay,
        style: Style
    ) {
        if (style.styleLayerExists(overlay.uuid.toString())) return

        val styleURLTemplate = options.tileProvider.tilesUrlTemplate
        val mapStyle = options.tileProvider.mapStyle + "_X2"
        val tileSetVersion = options.tileProvider.tileSetVersion
        val floorIndex = options.tileProvider.floorIndex

        // Each slash-delimited run of digits becomes the tile set version, so with version 7
        // "a/3/{style}" becomes "a/7/{style}".
        val urlTemplateOnline = styleURLTemplate
            .replace(Regex("/([0-9])+/"), "/$tileSetVersion/")
            .replace("{style}", mapStyle)
            .replace("{floor}", floorIndex.toString())

        val tileUrl = if (options.tileProvider.hasOfflineTiles()) {
            // Only the file name template gets its placeholders filled, not the local path
            val urlTemplateOffline = options.tileProvider.localTilesPath +
                    "/v{version}_l{floor}_z{z}_x{x}_y{y}.png".replace("{version}", tileSetVersion.toString())
                        .replace("{style}", mapStyle)
                        .replace("{floor}", floorIndex.toString())
            "file:/$urlTemplateOffline"
        } else {
            urlTemplateOnline
        }

        val tileSource = TileSet.Builder(
            "{\"tilejson\": \"2.1.0\"}",
            Collections.singletonList(tileUrl)
        ).build()

        // Returns only when both the source and the layer already exist under this id.
        if(style.styleSourceExists(overlay.uuid.toString())
            && style.styleLayerExists(overlay.uuid.toString())) return

        overlay.rasterSource = RasterSource.Builder(overlay.uuid.toString())
            .tileSet(tileSource)
            .tileSize(overlay.tileSize)
            .build()
        // Marks the tiles as volatile, so Mapbox does not keep them in its local tile cache.
        overlay.rasterSource?.volatile(true)
        SourceUtils.addSource(style,overlay.rasterSource!!)
        overlay.rasterLayer = RasterLayer(overlay.uuid.toString(), overlay.uuid.toString())
        // Makes later rasterOpacity changes from setVisible fade over opacityDuration
        // milliseconds.
        overlay.rasterLayer!!.rasterOpacityTransition(
            StyleTransition.Builder()
                .duration(overlay.opacityDuration)
                .build())
        LayerUtils.addLayerAt(style, overlay.rasterLayer!!, overlay.layerOffset + abs(floorIndex) % 10)
    }

    override fun clearTileCache() {
        // Only the layer is removed. The source stays until remove runs.
        map.map?.getStyle()?.removeStyleLayer(uuid.toString())
        rasterLayer = null
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun remove() {
        clearTileCache()
        // The layer goes first, then the source it reads from.
        map.map?.getStyle()?.removeStyleSource(uuid.toString())
        rasterSource = null
    }

    override fun setVisible(visible: Boolean) {
        val style = map.map?.getStyle() ?: return
        val layer = rasterLayer
        // Leaves visible unchanged when the layer was never added, was cleared, or has left the
        // style.
        if (layer == null || LayerUtils.getLayer(style, layer.layerId) == null) return
        this.visible = visible
        // The layer stays in the style. Only its opacity changes, faded by the transition set in
        // addToStyle.
        if (visible) {
            rasterLayer?.rasterOpacity(1.0)
        } else {
            rasterLayer?.rasterOpacity(0.0)
        }
    }
}
