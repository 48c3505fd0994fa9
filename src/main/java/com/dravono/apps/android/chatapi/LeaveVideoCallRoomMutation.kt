/*
 * Response of leaving a video call: the room as a VideoCallRoom fragment.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.VideoCallRoom

class LeaveVideoCallRoomMutation {
    data class Data(val leaveVideoCallRoom: VideoCallRoom)
}
