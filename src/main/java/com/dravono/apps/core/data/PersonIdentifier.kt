/*
 * Identifies a person by either an event-person ID or a user ID.
 */
package com.dravono.apps.core.data

sealed class PersonIdentifier {

    data class EventPerson(val eventPersonId: String) : PersonIdentifier()
    data class User(val userId: String) : PersonIdentifier()
}
