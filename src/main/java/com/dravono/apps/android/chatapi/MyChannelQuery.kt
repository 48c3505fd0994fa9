/*
 * A user's channel memberships: a count, kept apart from the list, and the channel-user records.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment

class MyChannelQuery {
    data class OwnedUser(val channelUserCount: Int, val channelsUsers: List<ChannelsUser>)
    data class ChannelsUser(val channelUserFragment: ChannelUserFragment)
}
