/*
 * Either a Community, identified by its community id, or an Event, identified by its event id.
 */
package app.people.context

/** The community or event in which a person's connection state applies. */
sealed class ConnectionStatusDetail {
    data class Community(val communityId: String) : ConnectionStatusDetail()
    data class Event(val eventId: String) : ConnectionStatusDetail()
}
