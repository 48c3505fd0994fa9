/*
 * Appends the property key string model2DImageId as one literal argument.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DImageIdGet: Expression.ExpressionBuilder.() -> Unit = {
    literal("model2DImageId")
}
