package meetings

import app.meetings.MeetingDataWithConflictStatus
import db.VonageRoomCredentials

/** The joined round-table meeting and the video room to enter. */
data class JoinRoundtableResult(val meeting: MeetingDataWithConflictStatus, val credentials: VonageRoomCredentials)
