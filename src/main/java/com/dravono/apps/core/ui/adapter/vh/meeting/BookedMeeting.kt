package com.dravono.apps.core.ui.adapter.vh.meeting

/** A booked meeting as its card shows it. */
data class BookedMeeting(
    val id: String,
    val title: CharSequence,
    val dateText: CharSequence,
    val hasTimeConflict: Boolean,
    val location: String?,
    val isCallEnabled: Boolean,
    val participants: List<String>,
    val status: ParticipantStatus
)
