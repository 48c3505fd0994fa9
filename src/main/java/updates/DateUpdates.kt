/*
 * Three records, each pairing an item's id with new start and end times, either of which may be
 * null.
 */
package updates

import java.time.ZonedDateTime

data class SessionDateUpdate(val sessionId: String, val startTime: ZonedDateTime?, val endTime: ZonedDateTime?)

data class LiveStreamDateUpdate(val liveStreamId: String, val startTime: ZonedDateTime?, val endTime: ZonedDateTime?)

data class RoundTableDateUpdate(val roundTableId: String, val startTime: ZonedDateTime?, val endTime: ZonedDateTime?)
