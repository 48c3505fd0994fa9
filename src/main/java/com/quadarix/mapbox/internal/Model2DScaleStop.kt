/*
 * Appends literal 1, then model2DScale times the factor from Model2DScaleProduct.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleStop: Expression.ExpressionBuilder.() -> Unit = {
    literal(1L)
    product(Model2DScaleProduct)
}
