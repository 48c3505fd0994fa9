/*
 * Meeting feedback is either hidden or visible for one meeting.
 */
package com.dravono.apps.feature.people.person

sealed class MeetingFeedback {
    object Hidden : MeetingFeedback()
    data class Visible(val meetingId: String, val notHeldActionAvailable: Boolean) : MeetingFeedback()
}
