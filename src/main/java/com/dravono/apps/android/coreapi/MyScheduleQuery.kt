/*
 * The user's schedule: bookmarked sessions and meetings, as two separate lists.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class MyScheduleQuery {
    data class Data(val bookmarkedPlannings: List<ProgramBasicInfo>, val meetings: List<Meeting>)
}
