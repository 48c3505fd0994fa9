/*
 * Caps a float from above only: clamp(5f, 3f) is 3f and clamp(1f, 3f) is 1f.
 */
package math

object MathUtils {
    /** [value], held at or below [bound]. */
    @JvmStatic
    fun clamp(value: Float, bound: Float): Float = minOf(value, bound)
}
