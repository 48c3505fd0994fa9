package app.exhibitor

import app.fields.FieldDomainConverter
import app.meetings.MeetingWithConflictStatusConverter
import app.slots.SlotConverter
import javax.inject.Inject

/** The converters of a whole exhibitor page, as ExhibitorSlotDataFactory builds them. */
class ExhibitorSlotData @Inject constructor(
    val slotDataConverter: SlotConverter,
    val meetingDataWithAgendaConflictStatusConverter: MeetingWithConflictStatusConverter,
    val basicExhibitorDataConverter: BasicExhibitorDataConverter,
    val exhibitorSubsidiaryDataConverter: ExhibitorInfoMapper,
    val exhibitorEventDataConverter: ExhibitorDetailConverter,
    val exhibitorProductCategoriesConverter: ExhibitorProductsMapper,
    val fieldDomainConverter: FieldDomainConverter,
)
