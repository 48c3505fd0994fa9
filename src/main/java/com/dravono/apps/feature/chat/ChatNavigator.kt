/*
 * Builds the Intents that open chats with a user or in a room, and the video call, so callers need
 * not know the activities behind them.
 */
package com.dravono.apps.feature.chat

import android.content.Context
import android.content.Intent
import video.VideoCallConfig

/** Builds the Intents of the chat and video-call screens. */
interface ChatNavigator {
    fun createChatRoomActivityIntent(context: Context, userId: String, eventId: String?, title: String?, initVideo: Boolean, asSelfUser: Boolean): Intent

    fun createChatRoomActivityIntent(context: Context, chatRoomId: String): Intent

    fun createChatRoomActivityIntent(context: Context, chatParticipantId: String, eventId: String?, title: String?): Intent

    fun chatUserActivity(context: Context, userId: String, eventId: String?, userName: String?, initVideo: Boolean): Intent

    fun vonageVideoActivityIntent(context: Context, config: VideoCallConfig, eventId: String): Intent
}
