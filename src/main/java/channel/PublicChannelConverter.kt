/*
 * Maps a public channel from the channels query into a Discussion or a ChannelModel, reading id
 * and name from the nested channel fragment.
 */
package channel

import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.core.data.model.general.Discussion
import javax.inject.Inject

class PublicChannelConverter @Inject constructor() {
    /**
     * Declared nullable, but the constructor call always yields a Discussion.
     */
    fun toDiscussion(channel: PublicChannelsQuery.PublicChannel): Discussion? =
        Discussion(channel.channel.channelFragment.id, channel.channel.channelFragment.name, channel.channelUserId)

    fun toChannelModel(channel: PublicChannelsQuery.PublicChannel) = channel.channel.channelFragment.let {
        ChannelModel(it.id, it.name, it.type, channel.channelUserId)
    }
}
