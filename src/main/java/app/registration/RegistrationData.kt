package app.registration

/** How people register for an event; type is null when the API sends one this app does not know. */
data class RegistrationData(val type: RegistrationType?, val isOpen: Boolean, val url: String?)
