/*
 * Participant response states; unknown server values become PENDING in ParticipantStatusConverter.
 */
package app.meetings

enum class ParticipantStatus {
    CONFIRMED,
    DECLINED,
    PENDING,
    NO_SHOW
}
