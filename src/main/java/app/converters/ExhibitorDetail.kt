package app.converters

import app.exhibitor.ExhibitorListItemConverter
import app.fields.FieldDomainConverter
import com.dravono.apps.core.data.model.BookmarkApiConverter
import javax.inject.Inject

/** The converters of an exhibitor's details, as ExhibitorDetailFactory builds them. */
class ExhibitorDetail @Inject constructor(
    val fieldDomainConverter: FieldDomainConverter,
    val basicExhibitorToExhibitorSummaryConverter: ExhibitorListItemConverter,
    val bookmarkStateConverter: BookmarkApiConverter,
    val basicInfoConverter: ProductBasicInfoConverter,
    val productBaseDataConverter: ProductStateConverter,
)
