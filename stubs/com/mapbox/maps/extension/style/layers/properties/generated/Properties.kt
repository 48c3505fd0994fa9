// Stand-in for the Mapbox Maps SDK v10 layer property values.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * These enums carry no style-spec string, unlike the SDK's, whose value gives names such as "map".
 */
enum class CirclePitchAlignment { MAP, VIEWPORT }
enum class CirclePitchScale { MAP, VIEWPORT }
enum class IconAnchor { CENTER, LEFT, RIGHT, TOP, BOTTOM }
enum class IconPitchAlignment { MAP, VIEWPORT, AUTO }
enum class IconRotationAlignment { MAP, VIEWPORT, AUTO }
enum class LineCap { BUTT, ROUND, SQUARE }
enum class LineJoin { BEVEL, ROUND, MITER }
enum class TextJustify { AUTO, LEFT, CENTER, RIGHT }
