package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ImageLookup : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        // Nested get: the property key is whatever IconIdLookup evaluates to per
        // feature.
        get.get(IconIdLookup)
    }
}
