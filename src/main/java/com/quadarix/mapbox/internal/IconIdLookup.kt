/*
 * Appends the literal key iconId, the same output as IconIdGet.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val IconIdLookup: Expression.ExpressionBuilder.() -> Unit = {
    literal("iconId")
}
