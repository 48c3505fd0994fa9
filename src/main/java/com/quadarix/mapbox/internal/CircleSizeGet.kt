/*
 * Appends the property key string circleSize as one literal argument.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val CircleSizeGet: Expression.ExpressionBuilder.() -> Unit = {
    literal("circleSize")
}
