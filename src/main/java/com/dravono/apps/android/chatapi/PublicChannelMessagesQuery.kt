/*
 * One page of messages for each public channel, with endCursor as the point from which the next
 * page is fetched.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class PublicChannelMessagesQuery {
    data class Data(val publicChannels: List<PublicChannel>)
    data class PublicChannel(val id: String, val messages: List<Message>, val endCursor: String?)
    data class Message(val messageFragment: MessageFragment)
}
