/*
 * A user's presence; UNKNOWN covers missing or unrecognised values.
 */
package converters

enum class PresenceStatus {
    ONLINE,
    OFFLINE,
    UNKNOWN
}
