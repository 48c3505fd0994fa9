/*
 * Formats a period for display with one day pattern in the default locale.
 */
package adapter

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Writes a period as its day, or as its first and last day when it spans several. */
object PeriodFormatter {
    private val day = DateTimeFormatter.ofPattern("d MMM yyyy")

    /**
     * Time of day is ignored, and each end is compared by its own local date.
     */
    fun formatPeriod(start: ZonedDateTime, end: ZonedDateTime): CharSequence =
        if (start.toLocalDate() == end.toLocalDate()) day.format(start) else "${day.format(start)} – ${day.format(end)}"
}
