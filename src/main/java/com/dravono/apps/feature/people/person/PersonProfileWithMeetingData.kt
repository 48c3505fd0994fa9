package com.dravono.apps.feature.people.person

/**
 * Private to this file; pairs a profile with meeting state held apart from its own
 * userMeetingData.
 */
private data class PersonProfileWithMeetingData(
    val personProfile: PersonProfile,
    val userMeetingData: PersonMeetingState
)
