package programparams

/** What program list is asked for: the event, an optional search and the bookmarked-only switch. */
data class ProgramParams(val eventId: String, val search: String? = null, val onlyBookmarked: Boolean = false)
