/*
 * Appends the single literal 2, the same argument as ExponentialBaseTwoA.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val ExponentialBaseTwoB: Expression.ExpressionBuilder.() -> Unit = {
    literal(2L)
}
