package com.dravono.apps.feature.people.connection

import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.Slot
import java.io.Serializable

/** The slot picker's preselected slot, with whom and in which event. */
data class MeetingSlotsWithPerson(val slot: Slot, val participant: MeetingRequestTargetParticipant, val eventId: String) : Serializable
