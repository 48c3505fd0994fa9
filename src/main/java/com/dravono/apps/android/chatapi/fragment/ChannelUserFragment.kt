/*
 * Links one user to one channel, with that user's unread count in it.
 */
package com.dravono.apps.android.chatapi.fragment

data class ChannelUserFragment(val id: String, val channelId: String, val userId: String, val unreadCount: Int)
