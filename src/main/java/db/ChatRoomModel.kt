/*
 * Carries a room's ids along with its optional user and its optional video credentials.
 */
package db

/** A video-call room of a chat channel and the user whose change it reports. */
data class ChatRoomModel(val id: String, val channelId: String, val user: User?, val credentials: VonageRoomCredentials?) {
    data class User(val userId: String?)
}
