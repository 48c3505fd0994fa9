/*
 * The user's admin and attending flags, side by side.
 */
package app.exhibitor

data class UserStatus(val isAdmin: Boolean, val isAttending: Boolean)
