package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ImageExpressionLambda : Function1<ExpressionBuilder, Unit> {
    /**
     * Builds a get expression reading the feature property model2DImageId.
     */
    override fun invoke(builder: ExpressionBuilder) {
        builder.get(Model2DImageIdGet)
    }
}
