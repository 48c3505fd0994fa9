/*
 * Pairs a meeting with a flag telling whether anything in the user's agenda clashes with it, with
 * value equality over both fields.
 */
package app.meetings

class MeetingDataWithConflictStatus(
    val meetingData: MeetingData,
    val hasUserAgendaConflicts: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingDataWithConflictStatus) return false

        if (meetingData != other.meetingData) return false
        if (hasUserAgendaConflicts != other.hasUserAgendaConflicts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meetingData.hashCode()
        // The flag adds 1 or 0 after the usual multiplication by 31, so the same meeting with and
        // without conflicts hashes differently.
        result = 31 * result + if (hasUserAgendaConflicts) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MeetingDataWithAgendaConflictStatus(meetingData=$meetingData, hasUserAgendaConflicts=$hasUserAgendaConflicts)"
    }
}
