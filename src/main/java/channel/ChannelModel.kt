package channel

import com.dravono.apps.android.chatapi.type.ChannelType

/** A public conversation as lists show it; channelUserId is set once the user has joined it. */
data class ChannelModel(val id: String, val name: String, val type: ChannelType, val channelUserId: String?)
