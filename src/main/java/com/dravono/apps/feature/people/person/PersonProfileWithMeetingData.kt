package com.dravono.apps.feature.people.person

/**
 * Pairs a profile with meeting state held apart from its own userMeetingData, while
 * PersonProfileProvider combines the two streams.
 */
internal data class PersonProfileWithMeetingData(
    val personProfile: PersonProfile,
    val userMeetingData: PersonMeetingState
)
