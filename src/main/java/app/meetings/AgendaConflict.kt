/*
 * Models one clash in the user's agenda as either a program session or another meeting. Each
 * variant has value equality, so lists of conflicts compare by content.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

sealed class AgendaConflict {
    /**
     * Equality and hash depend only on the wrapped session, so two instances holding equal session
     * info are interchangeable in sets, maps and list comparisons.
     */
    class SessionConflict(val session: ProgramBasicInfo) : AgendaConflict() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionConflict) return false

            if (session != other.session) return false

            return true
        }

        override fun hashCode(): Int {
            return session.hashCode()
        }

        override fun toString(): String {
            return "Session(session=$session)"
        }
    }

    /**
     * Uses the same scheme as SessionConflict. A MeetingConflict never equals a SessionConflict,
     * because each equals checks for its own subclass.
     */
    class MeetingConflict(val meeting: MeetingData) : AgendaConflict() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MeetingConflict) return false

            if (meeting != other.meeting) return false

            return true
        }

        override fun hashCode(): Int {
            return meeting.hashCode()
        }

        override fun toString(): String {
            return "Meeting(meeting=$meeting)"
        }
    }
}
