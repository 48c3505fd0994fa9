/*
 * Three session modes, LOGGED_IN, GUEST_MODE and LOGGED_OUT, carrying no further data.
 */
package session

enum class SessionMode { LOGGED_IN, GUEST_MODE, LOGGED_OUT }
