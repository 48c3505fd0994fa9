/*
 * Shared message fields; files are referred to by id, and deletion is carried as a flag beside the
 * content.
 */
package com.dravono.apps.android.chatapi.fragment

import com.dravono.apps.android.chatapi.type.MessageType

data class MessageFragment(
    val id: String,
    val channelId: String,
    val userId: String,
    val content: String?,
    val messageType: MessageType,
    val fileIds: List<String>,
    val reactions: List<Reaction>,
    val voteCount: Int,
    val deleted: Boolean,
) {
    /**
     * Each reaction keeps the ids of the users who chose it.
     */
    data class Reaction(val reaction: String, val userIds: List<String>)
}
