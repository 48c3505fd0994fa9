/*
 * Defines the event contract, a name plus string parameters, and a person_show event whose
 * parameters depend on whether the profile was shown in a community or in an event.
 */
package com.dravono.apps.tracking.event

/** One analytics event: a name and its parameters. */
interface TrackingEvent {
    val name: String
    val params: Map<String, String>
}

/** A person's profile was shown, within a community or an event. */
sealed class PersonShowEvent : TrackingEvent {
    abstract val personId: String
    override val name: String = "person_show"

    data class Community(val communityId: String, override val personId: String) : PersonShowEvent() {
        /**
         * Built anew from the fields on each read.
         */
        override val params get() = mapOf("community_id" to communityId, "person_id" to personId)
    }

    data class Event(val eventId: String, override val personId: String) : PersonShowEvent() {
        override val params get() = mapOf("event_id" to eventId, "person_id" to personId)
    }
}
