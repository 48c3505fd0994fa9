/*
 * Appends two arguments: the feature's circleSize property, then the literal 1.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeFactor: Expression.ExpressionBuilder.() -> Unit = {
    get(CircleSizeLookup)
    literal(1L)
}
