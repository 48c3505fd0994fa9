/*
 * Appends the string literal "strokeWidth" to the given expression builder as a constant operand,
 * such as a key.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object StrokeWidthLookup : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        get.literal("strokeWidth")
    }
}
