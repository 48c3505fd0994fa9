/*
 * Appends the literal key model2DScale, which Model2DScaleFactor reads the property through.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleLookup: Expression.ExpressionBuilder.() -> Unit = {
    literal("model2DScale")
}
