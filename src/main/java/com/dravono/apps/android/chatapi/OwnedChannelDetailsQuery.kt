/*
 * Owned channels, each as its channel fragment together with the ids of its users.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelFragment

class OwnedChannelDetailsQuery {
    data class Data(val ownedChannels: List<OwnedChannel>)
    data class OwnedChannel(val channelFragment: ChannelFragment, val userIds: List<String>)
}
