/*
 * Ties a list of agenda conflicts to their event. Equality compares the event id and then the list
 * element by element, in order, using each conflict's own equals.
 */
package app.meetings

class UserAgendaConflictsData(
        val eventId: String,
        val userAgendaConflicts: List<AgendaConflict>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAgendaConflictsData) return false

        if (eventId != other.eventId) return false
        if (userAgendaConflicts != other.userAgendaConflicts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + userAgendaConflicts.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAgendaConflictsData(eventId=$eventId, userAgendaConflicts=$userAgendaConflicts)"
    }
}
