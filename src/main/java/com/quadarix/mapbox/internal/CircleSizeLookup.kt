/*
 * Appends the literal key circleSize, which CircleSizeFactor reads the property through.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeLookup: Expression.ExpressionBuilder.() -> Unit = {
    literal("circleSize")
}
