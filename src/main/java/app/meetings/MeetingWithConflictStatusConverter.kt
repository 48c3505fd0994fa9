/*
 * Converts a meeting with its basic agenda conflicts into MeetingDataWithConflictStatus, reusing
 * MeetingDataConverter for the meeting itself.
 */
package app.meetings

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

import javax.inject.Inject

class MeetingWithConflictStatusConverter @Inject constructor(
    private val meetingDetailsQueryConverter: MeetingDataConverter,
) {
    fun convert(meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict): MeetingDataWithConflictStatus {
        return MeetingDataWithConflictStatus(
            meetingData = meetingDetailsQueryConverter.convert(meetingWithBasicAgendaConflict.meeting),
            hasUserAgendaConflicts = meetingWithBasicAgendaConflict.userAgendaConflicts.isNullOrEmpty().not()
        )
    }
}
