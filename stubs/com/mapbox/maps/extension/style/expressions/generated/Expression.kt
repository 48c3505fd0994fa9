// Stand-in for the Mapbox Maps SDK v10 style expressions: an operator with its arguments, as in the style spec,
// evaluated against a feature for filters and for reading what a layer shows.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

/**
 * evaluate exists only here and knows just the operators it lists, so zoom, interpolate and any
 * other operator give null. A property read by get also turns booleans into strings, whereas the
 * SDK's renderer evaluates every style-spec operator with spec types.
 */
class Expression(val operator: String, val arguments: List<Any?>) : Value() {

    /** The value of this expression for a feature (literal, get, id, ==, image, product, match). */
    fun evaluate(feature: Feature?): Any? = when (operator) {
        "literal" -> arguments[0]
        "get" -> (arguments[0] as Expression).evaluate(feature)?.toString()?.let { feature?.getProperty(it) }
            ?.let { if (it.isJsonPrimitive) it.asJsonPrimitive.let { p -> if (p.isNumber) p.asDouble else p.asString } else it }
        "id" -> feature?.id()
        "==" -> eval(0, feature) == eval(1, feature)
        "image" -> eval(0, feature)
        "product" -> arguments.indices.fold(1.0) { acc, i -> acc * (eval(i, feature) as Number).toDouble() }
        "match" -> {
            val input = eval(0, feature)
            var i = 1
            var result: Any? = null
            while (i + 1 < arguments.size) {
                if (eval(i, feature) == input) { result = eval(i + 1, feature); break }
                i += 2
            }
            if (i + 1 >= arguments.size) eval(arguments.size - 1, feature) else result
        }
        else -> null
    }

    private fun eval(index: Int, feature: Feature?) = (arguments[index] as? Expression)?.evaluate(feature) ?: arguments[index]

    override fun toString(): String = "[\"$operator\"" + arguments.joinToString("") { ", $it" } + "]"

    open class ExpressionBuilder(private val operator: String) {
        internal val arguments = mutableListOf<Any?>()
        fun literal(value: String) = add(Expression("literal", listOf(value)))
        fun literal(value: Long) = add(Expression("literal", listOf(value.toDouble())))
        fun literal(value: Double) = add(Expression("literal", listOf(value)))
        fun get(key: String) = add(Expression("get", listOf(Expression("literal", listOf(key)))))
        fun get(block: ExpressionBuilder.() -> Unit) = add(ExpressionBuilder("get").apply(block).build())
        fun product(block: ExpressionBuilder.() -> Unit) = add(ExpressionBuilder("product").apply(block).build())
        fun id() = add(Expression("id", emptyList()))
        internal fun add(expression: Expression) { arguments.add(expression) }
        fun build() = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun exponential(block: ExpressionBuilder.() -> Unit) = add(ExpressionBuilder("exponential").apply(block).build())
        fun zoom() = add(Expression("zoom", emptyList()))
        fun stop(block: ExpressionBuilder.() -> Unit) {
            ExpressionBuilder("stop").apply(block).build().arguments.forEach { add(it as Expression) }
        }
    }

    companion object {
        fun image(block: ExpressionBuilder.() -> Unit) = ExpressionBuilder("image").apply(block).build()
        fun eq(vararg expressions: Expression) = Expression("==", expressions.toList())
        fun match(vararg expressions: Expression) = Expression("match", expressions.toList())
    }
}
