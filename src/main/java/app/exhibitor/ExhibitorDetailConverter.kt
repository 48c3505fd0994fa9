/*
 * Builds the exhibitor detail model from the exhibitor-with-event fragment and an optional event
 * from the same query. Fields and advertisements that their converters turn into null are dropped,
 * and map data is generated from the event's views.
 */
package app.exhibitor

import app.exhibitormodel.ExhibitorDetailData
import app.fields.FieldDomainConverter
import app.mapdata.MapDataGenerator
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.fragment.ExhibitorWithEvent
import com.dravono.apps.core.data.model.BookmarkApiConverter
import javax.inject.Inject

class ExhibitorDetailConverter @Inject constructor(
    private val mapDataGenerator: MapDataGenerator,
    private val bookmarkApiToBookmarkStateConverter: BookmarkApiConverter,
    private val fieldDomainConverter: FieldDomainConverter,
    private val exhibitorAdvertisementDataConverter: ExhibitorAdvertisementDataConverter
) {

    /**
     * With a null event, both the attendance flag and the map data are null; with an event but
     * null views, map data is also null and the generator is not called.
     */
    fun convert(
        exhibitor: ExhibitorWithEvent,
        eventId: String,
        event: ExhibitorQuery.Event?
    ) = ExhibitorDetailData(
        exhibitor.fields.mapNotNull { fieldDomainConverter.convert(it.fieldUnion) },
        exhibitor.documents.map { it.document },
        exhibitor.linkedExhibitors.map { it.basicEventExhibitorInfo },
        exhibitor.advertisements.mapNotNull {
            exhibitorAdvertisementDataConverter.convert(
                it.exhibitorAdvertisementFragment,
                eventId
            )
        },
        exhibitor.locations.map { ExhibitorLocation(it.id, it.name) },
        exhibitor.canTalkTo,
        event?.userStatus?.isAttending,
        event?.contents?.views
            ?.run { mapDataGenerator.generate(map { it.mapsEventView }) },
        bookmarkApiToBookmarkStateConverter.convert(exhibitor.isBookmarked)
    )
}
