package summary

import java.time.ZonedDateTime

/** The summary line of a session page: when it is open, and who speaks. */
data class SessionSummary(val availableAt: ZonedDateTime?, val availableUntil: ZonedDateTime?, val speakers: String?)
