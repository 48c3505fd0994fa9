/*
 * Response of creating a channel: one channel-user record, wrapped as in the query results.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment

class CreateChannelMutation {
    data class Data(val createChannel: CreateChannel)
    data class CreateChannel(val channelUserFragment: ChannelUserFragment)
}
