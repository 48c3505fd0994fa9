/*
 * Appends two arguments: the feature's model2DScale property, then a fixed small factor.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleProduct: Expression.ExpressionBuilder.() -> Unit = {
    get(Model2DScaleGet)
    literal(2.384185791015625e-07)
}
