/*
 * Full detail of one session: its basic info plus speakers, live stream, roundtable, links,
 * recording and exhibitors, with times already typed as ZonedDateTime.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import java.time.ZonedDateTime

class SessionDetailsQuery {
    data class Data(val planning: Planning)
    /**
     * The lists are non-null but possibly empty, while liveStream, roundTable and recording are
     * null when the session has none.
     */
    data class Planning(
        val programBasicInfo: ProgramBasicInfo,
        val speakers: List<Speaker>,
        val liveStream: LiveStream?,
        val roundTable: RoundTable?,
        val links: List<Link>,
        val recording: Recording?,
        val exhibitors: List<BasicEventExhibitorInfo>,
    )
    data class Speaker(val id: String, val firstName: String, val lastName: String)
    /**
     * The url and both times may be null even when the live stream itself is present.
     */
    data class LiveStream(val id: String, val url: String?, val beginsAt: ZonedDateTime?, val endsAt: ZonedDateTime?)
    data class RoundTable(
        val id: String, val roomId: String, val isAudioOnly: Boolean, val isBeingRecorded: Boolean,
        val availableAt: ZonedDateTime?, val availableUntil: ZonedDateTime?,
    )
    data class Link(val viewId: String, val url: String)
    /**
     * videoId and url are each nullable, so a recording may carry either one, both or neither.
     */
    data class Recording(val title: String, val videoId: String?, val url: String?)
}
