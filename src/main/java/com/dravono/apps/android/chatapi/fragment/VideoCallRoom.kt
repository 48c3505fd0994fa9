/*
 * A video call room and the data to join it: JoinVideoCall has one nullable branch per provider,
 * and readers take whichever branch is non-null; user is also nullable.
 */
package com.dravono.apps.android.chatapi.fragment

data class VideoCallRoom(val id: String, val channelId: String, val user: User?, val joinVideoCall: JoinVideoCall?) {
    data class User(val userId: String)
    data class JoinVideoCall(
        val onVideoCallJoinDataVonage: OnVideoCallJoinDataVonage?,
        val onVideoCallJoinDataWhereBy: OnVideoCallJoinDataWhereBy?,
    )
    data class OnVideoCallJoinDataVonage(val apiKey: String, val sessionId: String, val token: String)
    data class OnVideoCallJoinDataWhereBy(val roomUrl: String)
}
