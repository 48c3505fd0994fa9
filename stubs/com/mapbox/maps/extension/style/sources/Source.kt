// Stand-in for the Mapbox Maps SDK v10 source base, tile sets and the Style extensions that add and find sources.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

class TileSet private constructor(val tilejson: String, val tiles: List<String>) {
    /**
     * Takes only the version and the tile URLs, whereas the SDK's builder also sets zooms and
     * bounds.
     */
    class Builder(private val tilejson: String, private val tiles: List<String>) {
        fun build() = TileSet(tilejson, tiles)
    }
}

fun Style.addSource(source: Source) = addStyleSource(source)
inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = sourceObject(sourceId) as? T

object SourceUtils {
    @JvmStatic fun addSource(style: Style, source: Source) = style.addSource(source)
}
