// Stand-in for the Mapbox Maps SDK v10 expression DSL functions.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

fun get(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("get").apply(block).build()
fun get(key: String): Expression = get { literal(key) }
fun literal(value: String) = Expression("literal", listOf(value))
fun literal(value: Double) = Expression("literal", listOf(value))
fun literal(value: List<Any>) = Expression("literal", listOf(value))
fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder("interpolate").apply(block).build()
fun eq(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("==").apply(block).build()
