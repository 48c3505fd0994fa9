/*
 * Treats a meeting as active only when it is pending or confirmed; a null status counts as
 * inactive.
 */
package app.meetings

import javax.inject.Inject

class ActiveMeetingChecker @Inject constructor(){
  fun isActive(meetingStatus: MeetingStatus?): Boolean {
    return meetingStatus == MeetingStatus.PENDING || meetingStatus == MeetingStatus.CONFIRMED
  }
}
