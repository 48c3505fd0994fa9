/*
 * Detailed public channels; channelUserId links the signed-in user to a channel and stays null
 * until they join it.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelFragment

class PublicChannelDetailsQuery {
    data class Data(val publicChannels: List<PublicChannel>)
    data class PublicChannel(val channel: Channel, val channelUserId: String?)
    data class Channel(val channelFragment: ChannelFragment)
}
