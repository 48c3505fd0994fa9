/*
 * Builds Exhibitor values from API fragment shapes and from stored ExhibitorData. The API paths
 * share toExhibitor, which copies the common fields. They differ only in booth name and
 * EventContext: event-linked info carries the first booth and a bookmark state from the injected
 * converter. Bare info gets no booth and a default bookmark state.
 */
package exhibitor

import app.exhibitor.EventContext
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.data.model.BookmarkState
import app.exhibitor.ExhibitorData
import javax.inject.Inject

class ExhibitorMapper @Inject constructor(
    private val bookmarkApiToBookmarkStateConverter: BookmarkApiConverter
) {
    /**
     * Maps type to group and logoUrl to image, and takes groupBy's name, or null when groupBy is
     * absent.
     */
    private fun toExhibitor(
        basicExhibitorInfo: BasicExhibitorInfo,
        boothName: String?,
        context: EventContext
    ) = Exhibitor(
        id = basicExhibitorInfo.id,
        name = basicExhibitorInfo.name,
        description = basicExhibitorInfo.description,
        booth = boothName,
        group = basicExhibitorInfo.type,
        image = basicExhibitorInfo.logoUrl,
        groupBy = basicExhibitorInfo.groupBy?.name,
        context = context
    )

    /**
     * Only the first booth's name is kept; an exhibitor with no booths gets a null booth.
     */
    fun fromEvent(
        info: BasicEventExhibitorInfo,
        basicExhibitorWithEvent: BasicExhibitorWithEvent,
        eventId: String
    ) = toExhibitor(
        basicExhibitorInfo = info.basicExhibitorInfo,
        boothName = basicExhibitorWithEvent.booths.firstOrNull()?.name,
        context = EventContext.ExhibitorContext(
            eventId = eventId,
            bookmarkState = bookmarkApiToBookmarkStateConverter.convert(basicExhibitorWithEvent.isBookmarked)
        )
    )

    /**
     * Throws IllegalArgumentException when info has no withEvent part.
     */
    fun fromEventInfo(info: BasicEventExhibitorInfo, eventId: String) = fromEvent(
        info = info,
        basicExhibitorWithEvent = requireNotNull(info.withEvent).basicExhibitorWithEvent,
        eventId = eventId
    )

    fun fromInfo(info: BasicExhibitorInfo, eventId: String) = toExhibitor(
        basicExhibitorInfo = info,
        boothName = null,
        context = EventContext.ExhibitorContext(
            eventId = eventId,
            bookmarkState = BookmarkState.Known.Default
        )
    )

    /**
     * Copies stored data field by field and keeps its context as is; groupBy takes the group
     * value.
     */
    fun fromData(exhibitorData: ExhibitorData) = Exhibitor(
        id = exhibitorData.id,
        name = exhibitorData.name,
        description = exhibitorData.description,
        booth = exhibitorData.booth,
        group = exhibitorData.group,
        image = exhibitorData.logoUrl,
        groupBy = exhibitorData.group,
        context = exhibitorData.context
    )
}
