/*
 * Adds the feature id and a literal of the selected location's first component to the builder;
 * selectedLocation must be non-null.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal class SelectedLocationEqLambda(
    private val renderer: MapRenderer,
) : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.id()
        builder.literal(
            renderer.mapProvider.selectedLocation!!.first
        )
    }
}
