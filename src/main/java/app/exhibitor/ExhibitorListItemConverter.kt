/*
 * Builds a list item for an exhibitor, adding event-specific data only when the event fragment is
 * present; the common data comes from BasicExhibitorDataConverter.toCommonData in both cases.
 */
package app.exhibitor

import app.exhibitormodel.ExhibitorListItem
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import javax.inject.Inject

class ExhibitorListItemConverter @Inject constructor(
    private val basicExhibitorDataConverter: BasicExhibitorDataConverter
) {

    fun convert(
        basicExhibitorInfo: BasicExhibitorInfo,
        exhibitorWithEvent: BasicExhibitorWithEvent?,
        eventId: String?
    ): ExhibitorListItem {
        return if (exhibitorWithEvent == null) {
            ExhibitorListItem.WithoutEvent(
                basicExhibitorDataConverter.toCommonData(basicExhibitorInfo)
            )
        } else {
            // requireNotNull throws IllegalArgumentException if event data arrives without an
            // eventId; a null eventId is accepted only when exhibitorWithEvent is null.
            ExhibitorListItem.WithEvent(
                basicExhibitorDataConverter.toCommonData(basicExhibitorInfo),
                basicExhibitorDataConverter.toEventData(exhibitorWithEvent, requireNotNull(eventId))
            )
        }
    }
}
