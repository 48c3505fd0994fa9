/*
 * Builds Product from either a community-level or an event-level domain state. toProduct copies
 * the shared fields and renames imageUrl to image. Each public method supplies the matching
 * ProductContext and exhibitor list.
 */
package product

import app.converters.ProductBasicDomainData
import app.converters.ProductContext
import app.converters.ProductState
import app.exhibitormodel.CommonExhibitorData
import javax.inject.Inject

class ProductMapper @Inject constructor() {

    private fun toProduct(
        data: ProductBasicDomainData, productContext: ProductContext, exhibitors: List<String>) =
        Product(
            id = data.id,
            name = data.name,
            description = data.description,
            image = data.imageUrl,
            context = productContext,
            exhibitors = exhibitors,
            category = data.category
        )

    fun mapFromData(data: ProductState.ProductWithCommunity): Product {
        val productContext = ProductContext.Community(
            communityId = data.basicData.communityId,
            bookmarkState = data.basicData.bookmarkStateOnCommunityLevel
        )
        // Community products carry the community-level bookmark state and no exhibitors.
        return toProduct(data.basicData, productContext, emptyList())
    }

    fun mapWithEvent(data: ProductState.ProductWithEvent, eventId: String): Product {
        val productContext = ProductContext.Event(
            eventId = eventId,
            bookmarkState = data.bookmarkState
        )
        // The event id comes from the caller, not from the data, and exhibitors are reduced to
        // their ids.
        return toProduct(data.basicData, productContext, data.exhibitorsData.map(CommonExhibitorData::id))
    }
}
