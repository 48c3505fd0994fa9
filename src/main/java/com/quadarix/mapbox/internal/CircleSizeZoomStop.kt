/*
 * Appends literal 22, then circleSize times 1, so circleSize 4 yields 4.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeZoomStop: Expression.ExpressionBuilder.() -> Unit = {
    literal(22L)
    product(CircleSizeFactor)
}
