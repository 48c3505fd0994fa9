/*
 * Appends the literal string sortKey to the Mapbox expression that the given builder is
 * assembling.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object SortKeyExpressionLambda : Function1<ExpressionBuilder, Unit> {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal("sortKey")
    }
}
