/*
 * Appends literal 1, then circleSize times the factor from CircleSizeProduct.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeStop: Expression.ExpressionBuilder.() -> Unit = {
    literal(1L)
    product(CircleSizeProduct)
}
