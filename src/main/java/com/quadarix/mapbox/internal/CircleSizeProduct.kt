/*
 * Appends two arguments: the feature's circleSize property, then a fixed small factor.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeProduct: Expression.ExpressionBuilder.() -> Unit = {
    get(CircleSizeGet)
    literal(2.384185791015625e-07)
}
