package channelinfo

import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

/** A public channel with the sessions it is linked to and its event. */
data class PublicChannelInfo(
    val publicChannel: PublicChannelDetailsQuery.PublicChannel,
    val relatedPlannings: List<ProgramBasicInfo>,
    val eventTitle: String,
    val eventId: String,
)
