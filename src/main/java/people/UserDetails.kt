package people

/** A person's roles in the event that a profile is shown for. */
data class UserDetails(
    val isEventMember: Boolean,
    val isDeleted: Boolean,
    val isEventAdmin: Boolean,
    val isEventOrganizer: Boolean,
    val isEventStaff: Boolean,
)
