/*
 * Builds a MySchedule from the query result by sorting bookmarked sessions by start time, and by
 * filtering meetings on their status before sorting them the same way.
 */
package myschedule

import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import javax.inject.Inject

class MyScheduleConverter @Inject constructor() {
    /** Canceled and declined meetings are left out. */
    fun convert(data: MyScheduleQuery.Data) = MySchedule(
        data.bookmarkedPlannings.sortedBy { it.beginsAt },
        data.meetings.filter { it.status != Core_MeetingStatus.CANCELED && it.status != Core_MeetingStatus.DECLINED }
            .sortedBy { it.beginsAt }
    )
}
