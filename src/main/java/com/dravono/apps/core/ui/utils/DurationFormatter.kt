/*
 * Turns a java.time Duration into a short label of hours and minutes for display.
 */
package com.dravono.apps.core.ui.utils

import java.time.Duration
import javax.inject.Inject

/** A duration as hours and minutes, rounded up to a whole minute: "1 h 5 min", "3 min". */
class DurationFormatter @Inject constructor() {
    fun format(duration: Duration): String {
        // Adding 59 before dividing rounds any part minute up: 61 s gives 120 / 60 = 2 min, 3900 s
        // gives 65 min, shown as "1 h 5 min", and 0 s stays "0 min".
        val minutes = (duration.seconds + 59) / 60
        return if (minutes >= 60) "${minutes / 60} h ${minutes % 60} min" else "$minutes min"
    }
}
