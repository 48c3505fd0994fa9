/*
 * Input for sending a message: every field except channelId defaults to Optional.Absent, which
 * Apollo leaves out of the request entirely, unlike Optional.Present(null).
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo3.api.Optional

data class CreateMessageInput(
    val channelId: String,
    val content: Optional<String?> = Optional.Absent,
    val mentions: Optional<List<MessageMentionInput>?> = Optional.Absent,
    val messageType: Optional<MessageType?> = Optional.Absent,
    val files: Optional<List<MessageFileInput>?> = Optional.Absent,
)
