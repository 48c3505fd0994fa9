/*
 * One page of messages for each owned channel, with endCursor as the point from which the next
 * page is fetched.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class OwnedChannelMessagesQuery {
    data class Data(val ownedChannels: List<OwnedChannel>)
    data class OwnedChannel(val id: String, val messages: List<Message>, val endCursor: String?)
    data class Message(val messageFragment: MessageFragment)
}
