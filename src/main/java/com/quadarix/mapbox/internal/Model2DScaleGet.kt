/*
 * Appends the property key string model2DScale as one literal argument.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleGet: Expression.ExpressionBuilder.() -> Unit = {
    literal("model2DScale")
}
