/*
 * Appends the same literal "height" as HeightLookup to the given expression builder as a constant
 * operand.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object HeightLookupAlt : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        get.literal("height")
    }
}
