/*
 * Unwraps a HostMeeting and returns what MeetingDataConverter makes of its meeting.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.HostMeeting
import javax.inject.Inject

class HostMeetingDataConverter @Inject constructor(private val meetingDataConverter: MeetingDataConverter) {
    fun toHostMeeting(hostMeeting: HostMeeting): MeetingData = meetingDataConverter.convert(hostMeeting.meeting)
}
