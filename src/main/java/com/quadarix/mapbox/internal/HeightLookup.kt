/*
 * Appends the string literal "height" to the given expression builder as one constant operand,
 * such as a key.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object HeightLookup : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        get.literal("height")
    }
}
