/*
 * How a person relates to the user, from SELF through NOT_CONNECTED.
 */
package app.people.model

enum class ConnectionState { SELF, CONNECTED, INVITED, PENDING, NOT_CONNECTED }
