/*
 * Declares the extra keys a chat screen reads and two ways to build its Intent: one for a chat
 * with a user and one for a chat room.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** A chat: with a user (optionally starting a video call) or in a chat room. */
class ChatRoomActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_INIT_VIDEO = "init_video"
        const val EXTRA_AS_SELF_USER = "as_self_user"
        const val EXTRA_CHAT_ROOM_ID = "chat_room_id"

        /**
         * Both flags default to false; a null event id or title is stored as a null extra.
         */
        fun newIntent(
            context: Context,
            userId: String,
            eventId: String?,
            title: String?,
            initVideo: Boolean = false,
            asSelfUser: Boolean = false
        ): Intent = Intent(context, ChatRoomActivity::class.java)
            .putExtra(EXTRA_USER_ID, userId)
            .putExtra(EXTRA_EVENT_ID, eventId)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_INIT_VIDEO, initVideo)
            .putExtra(EXTRA_AS_SELF_USER, asSelfUser)

        /**
         * Sets the room id and event id only, so a room Intent carries no user id or flags.
         */
        fun chatRoomIntent(context: Context, chatRoomId: String, eventId: String? = null): Intent =
            Intent(context, ChatRoomActivity::class.java)
                .putExtra(EXTRA_CHAT_ROOM_ID, chatRoomId)
                .putExtra(EXTRA_EVENT_ID, eventId)
    }
}
