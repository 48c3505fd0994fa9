package app.exhibitor

/** A person taking part in a meeting. */
data class PersonViewModel(val id: String, val firstName: String, val lastName: String)
