/*
 * Payload of the user-activity subscription: each event holds a list of channel-user records,
 * unread counts included.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment

class ChannelUserActivitySubscription {
    data class Data(val userActivity: UserActivity)
    data class UserActivity(val channelsUsers: List<ChannelsUser>)
    data class ChannelsUser(val channelUserFragment: ChannelUserFragment)
}
