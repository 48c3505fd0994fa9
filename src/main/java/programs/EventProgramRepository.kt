/*
 * Fetches a session through the session Apollo client and maps its planning into
 * SessionWithDetails: session info with bookmark state, round table, links, recording, a live flag
 * measured against the injected clock, speakers, event exhibitors, an optional live stream and a
 * format. The mapping runs inside the Observable's map, so it runs once per emission and any
 * exception in it becomes an error on the stream.
 */
package programs

import com.dravono.apps.android.coreapi.SessionDetailsQuery
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.feature.sessions.details.LinkView
import com.dravono.apps.feature.sessions.details.RecordingVideo
import com.dravono.apps.feature.sessions.details.RoundTableInfo
import com.dravono.apps.feature.sessions.details.SessionBookmark
import com.dravono.apps.feature.sessions.details.SessionDetails
import com.dravono.apps.feature.sessions.details.SessionFormat
import com.dravono.apps.feature.sessions.details.SessionInfo
import com.dravono.apps.feature.sessions.details.SessionLink
import com.dravono.apps.feature.sessions.details.SessionRecording
import com.dravono.apps.feature.sessions.details.SessionSpeaker
import com.dravono.apps.feature.sessions.details.SessionWithDetails
import exhibitor.ExhibitorMapper
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import roundtable.RoundTableType

/** A session's page data, from the session API. */
class EventProgramRepository @Inject constructor(
    private val sessionClient: CoreSessionApolloClient,
    private val exhibitorMapper: ExhibitorMapper,
    private val bookmarkApiConverter: BookmarkApiConverter,
    private val dateProvider: DateProvider,
) {
    /**
     * eventId is only forwarded to the client; exhibitors use the planning's own event id.
     */
    fun getSessionDetails(sessionId: String, eventId: String?): Observable<SessionWithDetails> =
        sessionClient.getSessionDetails(sessionId, eventId).map { toDetails(it.planning) }

    private fun toDetails(planning: SessionDetailsQuery.Planning): SessionWithDetails {
        val info = planning.programBasicInfo
        // Null when the planning has no event, which empties the exhibitor list.
        val eventId = info.withEvent?.eventId
        // Read once, so the live check compares both bounds against one instant.
        val now = dateProvider.now()
        // A live stream wins over a round table; a planning with neither is ON_DEMAND.
        val format = when {
            planning.liveStream != null -> ProgramFormat.LIVE_STREAM
            planning.roundTable != null -> ProgramFormat.ROUNDTABLE
            else -> ProgramFormat.ON_DEMAND
        }
        // The recording title falls back to the session title, and a RecordingVideo exists only
        // with both url and videoId. isLive needs both bounds present and is inclusive: begins
        // 10:00, ends 11:00, now 11:00 gives live. Speaker names are joined with a space, with
        // null as the third value.
        val details = SessionDetails(
            session = SessionInfo(info.id, info.title, info.beginsAt, info.endsAt, info.withEvent?.let { event ->
                SessionBookmark(event.bookmark?.let { bookmarkApiConverter.convert(it.isBookmarked) })
            }),
            roundTable = planning.roundTable?.let {
                // isAudioOnly picks the audio round-table type, otherwise the video type.
                RoundTableInfo(
                    it.id, it.roomId, if (it.isAudioOnly) RoundTableType.ROUNDTABLE_AUDIO else RoundTableType.ROUNDTABLE_VIDEO,
                    it.isBeingRecorded, it.availableAt, it.availableUntil,
                )
            },
            links = planning.links.map { SessionLink(LinkView(it.viewId), it.url) },
            recording = SessionRecording(
                planning.recording?.title ?: info.title,
                planning.recording?.let { rec -> rec.url?.let { url -> rec.videoId?.let { RecordingVideo(url, it) } } },
            ),
            isLive = info.beginsAt?.isAfter(now) == false && info.endsAt?.isBefore(now) == false,
            speakers = planning.speakers.map { SessionSpeaker(it.id, "${it.firstName} ${it.lastName}", null) },
            exhibitors = eventId?.let { id -> planning.exhibitors.filter { it.withEvent != null }.map { exhibitorMapper.fromEventInfo(it, id) } }.orEmpty(),
        )
        // Built only from the live stream, independent of the format chosen above.
        val stream = planning.liveStream?.let { UniversalVideoStream(it.id, it.url, it.beginsAt, it.endsAt) }
        return SessionWithDetails(details, stream, SessionFormat(format))
    }
}
