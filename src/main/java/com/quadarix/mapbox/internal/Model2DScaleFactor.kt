/*
 * Appends two arguments: the feature's model2DScale property, then the literal 1.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val Model2DScaleFactor: Expression.ExpressionBuilder.() -> Unit = {
    get(Model2DScaleLookup)
    literal(1L)
}
