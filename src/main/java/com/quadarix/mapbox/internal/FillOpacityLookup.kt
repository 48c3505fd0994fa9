/*
 * Appends the string literal "fillOpacity" to the given expression builder as a constant operand,
 * such as a key.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object FillOpacityLookup : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        get.literal("fillOpacity")
    }
}
