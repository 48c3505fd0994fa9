/*
 * Appends literal 22, then model2DScale times 1, so model2DScale 3 yields 3.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleZoomStop: Expression.ExpressionBuilder.() -> Unit = {
    literal(22L)
    product(Model2DScaleFactor)
}
