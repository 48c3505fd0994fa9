/*
 * App-side meeting states, produced by MeetingStatusConverter from server statuses.
 */
package app.meetings

enum class MeetingStatus {
  CONFIRMED,
  CANCELED,
  PENDING,
  NO_SHOW,
  RESCHEDULED,
  PAST,
  EXPIRED
}
