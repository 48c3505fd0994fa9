/*
 * Builds MyMeetings from a MyMeetingsQuery result by converting each meeting's hostMeeting through
 * HostMeetingDataConverter, keeping the list order, and passing the exhibitor through unchanged.
 */
package app.meetings

import com.dravono.apps.android.coreapi.MyMeetingsQuery
import javax.inject.Inject

class MyMeetingsMapper @Inject constructor(
    private val hostMeetingDataConverter: HostMeetingDataConverter
) {
  fun toHostMeetings(data: MyMeetingsQuery.Data): MyMeetings {
    return data.let {
      MyMeetings(
        meetings = it.meetings.map { hostMeetingDataConverter.toHostMeeting(it.hostMeeting) },
        exhibitor = it.exhibitor
     )
    }
  }
}
