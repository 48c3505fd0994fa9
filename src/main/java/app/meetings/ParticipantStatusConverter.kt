/*
 * Maps the server's participant status one-to-one onto ParticipantStatus, always returning a
 * value.
 */
package app.meetings

import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum
import javax.inject.Inject

class ParticipantStatusConverter @Inject constructor() {
  fun toParticipantStatus(status: Core_MeetingParticipantStatusEnum) =
      when (status) {
        Core_MeetingParticipantStatusEnum.CONFIRMED -> ParticipantStatus.CONFIRMED
        Core_MeetingParticipantStatusEnum.DECLINED -> ParticipantStatus.DECLINED
        Core_MeetingParticipantStatusEnum.NO_SHOW -> ParticipantStatus.NO_SHOW
        Core_MeetingParticipantStatusEnum.PENDING -> ParticipantStatus.PENDING
        // Unknown server values fall back to PENDING rather than null, so an unrecognised response
        // shows as still awaiting an answer.
        Core_MeetingParticipantStatusEnum.UNKNOWN__ -> ParticipantStatus.PENDING
      }
}
