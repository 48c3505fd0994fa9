/*
 * Maps API exhibitor fragments into app models: either a full ExhibitorData bound to one event, or
 * the separate community-level and event-level parts used by list items. Every bookmark flag
 * passes through the injected BookmarkApiConverter, and the booth name is taken from the first
 * booth only.
 */
package app.exhibitor

import app.exhibitormodel.CommonExhibitorData
import app.exhibitormodel.ExhibitorEventData
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.data.model.BookmarkState
import javax.inject.Inject

class BasicExhibitorDataConverter @Inject constructor(
    private val bookmarkApiToBookmarkStateConverter: BookmarkApiConverter
) {

    /**
     * Bookmark state comes from the event-level flag on withEvent, and booth is null when the
     * booth list is empty; info.type fills the group slot of ExhibitorData.
     */
    fun toExhibitorData(
        info: BasicExhibitorInfo,
        withEvent: BasicExhibitorWithEvent,
        eventId: String
    ) = ExhibitorData(
        info.id,
        info.name,
        info.description,
        withEvent.booths.firstOrNull()?.name,
        info.type,
        info.logoUrl,
        info.banner?.imageUrl,
        EventContext.ExhibitorContext(
            eventId,
            bookmarkApiToBookmarkStateConverter.convert(withEvent.isBookmarked)
        )
    )

    /**
     * Without event data, booth is null and the bookmark state is BookmarkState.Known.Default instead of
     * a value from the API.
     */
    fun toExhibitorDataWithoutEvent(
        info: BasicExhibitorInfo,
        eventId: String
    ) = ExhibitorData(
        info.id,
        info.name,
        info.description,
        null,
        info.type,
        info.logoUrl,
        info.banner?.imageUrl,
        EventContext.ExhibitorContext(
            eventId,
            BookmarkState.Known.Default
        )
    )

    /**
     * Holds only event-independent data, so the bookmark state uses the community-level flag
     * rather than any event's flag.
     */
    fun toCommonData(info: BasicExhibitorInfo) = CommonExhibitorData(
        info.id,
        info.name,
        info.description,
        info.type,
        info.logoUrl,
        info.banner?.imageUrl,
        info.community.id,
        info.groupBy?.name,
        bookmarkApiToBookmarkStateConverter.convert(info.isBookmarkedOnCommunityLevel)
    )

    /**
     * Pairs the given eventId with the event-level bookmark and the first booth's name, or null
     * when there are no booths.
     */
    fun toEventData(info: BasicExhibitorWithEvent, eventId: String) = ExhibitorEventData(
        eventId,
        bookmarkApiToBookmarkStateConverter.convert(info.isBookmarked),
        info.booths.firstOrNull()?.name
    )
}
