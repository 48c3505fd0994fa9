package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ImageExpressionLambda : Function1<ExpressionBuilder, Unit> {
    /**
     * Builds a get expression reading the feature property PROPERTY_MODEL_2D_IMAGE_ID.
     */
    override fun invoke(builder: ExpressionBuilder) {
        builder.get(PROPERTY_MODEL_2D_IMAGE_ID)
    }
}
