/*
 * Maps the server's meeting status onto the app's MeetingStatus, merging some values and dropping
 * unknown ones.
 */
package app.meetings

import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import javax.inject.Inject

class MeetingStatusConverter @Inject constructor() {
  fun toMeetingStatus(status: Core_MeetingStatus): MeetingStatus? {
    // The when has no else branch, so a new server constant fails to compile here until it is
    // mapped.
    return when (status) {
      // A declined meeting is shown the same as a canceled one.
      Core_MeetingStatus.CANCELED,
      Core_MeetingStatus.DECLINED -> MeetingStatus.CANCELED

      Core_MeetingStatus.CONFIRMED -> MeetingStatus.CONFIRMED
      Core_MeetingStatus.EXPIRED -> MeetingStatus.EXPIRED
      Core_MeetingStatus.NO_SHOW -> MeetingStatus.NO_SHOW
      Core_MeetingStatus.PAST -> MeetingStatus.PAST
      Core_MeetingStatus.PENDING -> MeetingStatus.PENDING
      Core_MeetingStatus.RESCHEDULED -> MeetingStatus.RESCHEDULED
      // Unrecognised server values give null, which ActiveMeetingChecker treats as inactive.
      Core_MeetingStatus.UNKNOWN__ -> null
    }
  }
}
