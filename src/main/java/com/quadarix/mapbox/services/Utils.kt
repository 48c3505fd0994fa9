/*
 * Formats distances and durations as short text: 12.6 meters gives "13 m" and 7.4 seconds gives "7
 * sec".
 */
package com.quadarix.mapbox.services

import kotlin.math.roundToInt
import java.util.Locale

internal object Utils {
    fun distanceToString(meters: Number) : String = String.format(Locale.ROOT,"%.0f m", meters.toDouble())

    fun timeToString(seconds: Number) : String = seconds.toDouble().roundToInt().toString() + " sec"
}
