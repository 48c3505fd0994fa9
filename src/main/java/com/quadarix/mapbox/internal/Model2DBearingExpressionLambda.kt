/*
 * Appends the literal string model2DBearing to the Mapbox expression that the given builder is
 * assembling.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object Model2DBearingExpressionLambda : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal("model2DBearing")
    }

}
