/*
 * Maps an API video-call room to a ChatRoomModel, field by field.
 */
package db

import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import javax.inject.Inject

class VideoCallRoomConverter @Inject constructor() {
    fun convert(room: VideoCallRoom): ChatRoomModel? = ChatRoomModel(
        id = room.id,
        channelId = room.channelId,
        user = room.user?.let { ChatRoomModel.User(it.userId) },
        credentials = room.joinVideoCall?.onVideoCallJoinDataVonage?.let { VonageRoomCredentials(it.apiKey, it.sessionId, it.token) },
    )
}
