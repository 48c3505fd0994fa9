package com.dravono.apps.feature.people.person

import app.meetings.MeetingData

/** A future meeting with the booked-meeting card that shows it. */
data class MeetingWithCard(val meeting: MeetingData, val card: BookedMeetingCardWrapper)
