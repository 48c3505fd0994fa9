package availability

import java.time.ZonedDateTime

/** A free slot in a person's meeting calendar. */
data class AvailableTimeSlot(val id: String, val startDate: ZonedDateTime, val endDate: ZonedDateTime)
