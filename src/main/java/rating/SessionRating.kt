/*
 * Pairs a session id with a Float evaluation; nothing here limits the evaluation's range.
 */
package rating

data class SessionRating(val sessionId: String, val evaluation: Float)
