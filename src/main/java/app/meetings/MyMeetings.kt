package app.meetings

import com.dravono.apps.android.coreapi.MyMeetingsQuery

/** The meetings hosted by the user's exhibitor, and that exhibitor. */
data class MyMeetings(val meetings: List<MeetingData>, val exhibitor: MyMeetingsQuery.Exhibitor?)
