package myschedule

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

/** The user's agenda of an event: bookmarked sessions and meetings, each by start time. */
data class MySchedule(val sessions: List<ProgramBasicInfo>, val meetings: List<Meeting>)
