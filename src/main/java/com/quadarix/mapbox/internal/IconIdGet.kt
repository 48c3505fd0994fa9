/*
 * Appends the property key string iconId as one literal argument.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val IconIdGet: Expression.ExpressionBuilder.() -> Unit = {
    literal("iconId")
}
