/*
 * The sealed hierarchy lets a when over socket events be exhaustive; events that carry no data are
 * singleton objects, compared by identity.
 */
package realtime

/** What the realtime socket reports: its errors, (re)connections, disconnections and typing users. */
sealed class SocketEvent {
    data class ErrorEvent(val error: Throwable) : SocketEvent()
    object ConnectedEvent : SocketEvent()
    object ReconnectEvent : SocketEvent()
    object DisconnectedEvent : SocketEvent()
    data class TypingEvent(val channelId: String, val userId: String) : SocketEvent()
}
