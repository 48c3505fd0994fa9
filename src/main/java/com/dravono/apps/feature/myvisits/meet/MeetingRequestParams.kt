package com.dravono.apps.feature.myvisits.meet

import java.io.Serializable

/** A person a meeting request goes to. */
data class MeetingRequestTargetParticipant(val id: String, val firstName: String, val lastName: String, val photoUrl: String?) : Serializable

/** Whom a meeting request goes to, in which event, and from which slot if any. */
data class MeetingRequestTarget(val eventId: String?, val slot: Slot?, val participants: List<MeetingRequestTargetParticipant>) : Serializable

/** A meeting request to write: a new one (no id, no message) or one to answer. */
data class MeetingRequestParams(val meetingRequestId: String?, val message: String?, val target: MeetingRequestTarget) : Serializable
