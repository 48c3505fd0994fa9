/*
 * Holds the key, session and token of one video room, read from its join data.
 */
package db

data class VonageRoomCredentials(val apiKey: String, val sessionId: String, val token: String)
