package com.quadarix.mapbox.services

import gk.b_2
import java.util.Locale

internal object Utils {
    /**
     * The value is rounded to whole metres with an unlocalized digit format, e.g. 12.6 gives "13
     * m".
     */
    fun distanceToString(meters: Number) : String = String.format(Locale.ROOT,"%.0f m", meters.toDouble())

    fun timeToString(seconds: Number) : String = b_2.c(seconds.toDouble()).toString() + " sec"
}
