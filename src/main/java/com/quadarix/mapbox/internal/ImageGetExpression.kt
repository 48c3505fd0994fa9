/*
 * Adds a nested get whose property name is what IconIdGet evaluates to for each feature.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ImageGetExpression : Function1<ExpressionBuilder, Unit> {
    override fun invoke(get: ExpressionBuilder) {
        get.get(IconIdGet)
    }
}
