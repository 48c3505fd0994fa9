// Stand-in for the Mapbox Maps SDK v10 style layers: each keeps its source, filter and the properties it is given.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * These layers only set values into properties, whereas the SDK's layers also read each property
 * back through getters and push changes to the map once added to a style.
 */
class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun fillColor(value: Expression) = set("fill-color", value)
    /**
     * Keeps the colour Int as given, whereas the SDK turns it into an rgba string.
     */
    fun fillColor(value: Int) = set("fill-color", value)
    fun fillOpacity(value: Expression) = set("fill-opacity", value)
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun lineColor(value: Expression) = set("line-color", value)
    fun lineColor(value: Int) = set("line-color", value)
    fun lineWidth(value: Expression) = set("line-width", value)
    fun lineWidth(value: Double) = set("line-width", value)
    fun lineOpacity(value: Expression) = set("line-opacity", value)
    fun lineSortKey(value: Expression) = set("line-sort-key", value)
    fun lineJoin(value: LineJoin) = set("line-join", value)
    fun lineCap(value: LineCap) = set("line-cap", value)
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun iconImage(value: Expression) = set("icon-image", value)
    fun iconImage(value: String) = set("icon-image", value)
    fun iconOptional(value: Boolean) = set("icon-optional", value)
    fun iconIgnorePlacement(value: Boolean) = set("icon-ignore-placement", value)
    fun symbolSortKey(value: Expression) = set("symbol-sort-key", value)
    fun iconAllowOverlap(value: Boolean) = set("icon-allow-overlap", value)
    fun iconRotate(value: Expression) = set("icon-rotate", value)
    fun iconRotationAlignment(value: IconRotationAlignment) = set("icon-rotation-alignment", value)
    fun iconSize(value: Expression) = set("icon-size", value)
    fun iconOpacity(value: Double) = set("icon-opacity", value)
    fun iconOpacity(value: Expression) = set("icon-opacity", value)
    fun iconPitchAlignment(value: IconPitchAlignment) = set("icon-pitch-alignment", value)
    fun iconAnchor(value: IconAnchor) = set("icon-anchor", value)
    fun textField(value: Expression) = set("text-field", value)
    fun textSize(value: Double) = set("text-size", value)
    fun textMaxWidth(value: Double) = set("text-max-width", value)
    fun textAnchor(value: Expression) = set("text-anchor", value)
    fun textJustify(value: TextJustify) = set("text-justify", value)
    fun textOffset(value: Expression) = set("text-offset", value)
    fun textAllowOverlap(value: Boolean) = set("text-allow-overlap", value)
    fun textOptional(value: Boolean) = set("text-optional", value)
}

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun fillExtrusionColor(value: Expression) = set("fill-extrusion-color", value)
    fun fillExtrusionHeight(value: Expression) = set("fill-extrusion-height", value)
    fun fillExtrusionOpacity(value: Double) = set("fill-extrusion-opacity", value)
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun circleRadius(value: Expression) = set("circle-radius", value)
    fun circlePitchAlignment(value: CirclePitchAlignment) = set("circle-pitch-alignment", value)
    fun circlePitchScale(value: CirclePitchScale) = set("circle-pitch-scale", value)
}

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun rasterOpacity(value: Double) = set("raster-opacity", value)
    fun rasterOpacityTransition(value: StyleTransition) = set("raster-opacity-transition", value)
}
