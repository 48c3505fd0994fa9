/*
 * Pairs a meeting's data with the booked meeting card wrapper shown for it.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.people.person.MeetingData

class MeetingSectionModel(
	val meetingData: MeetingData,
	val meetingSectionUi: BookedMeetingCardWrapper,
)
