package product

import app.converters.ProductBasicData
import app.converters.ProductContext
import app.converters.ProductState
import exhibitor.CommonExhibitorData
import javax.inject.Inject

class ProductMapper @Inject constructor() {

    private fun toProduct(
        data: ProductBasicData, productContext: ProductContext, exhibitors: List<String>) =
        Product(
            id = data.productId,
            name = data.name,
            description = data.description,
            image = data.imageUrl,
            context = productContext,
            exhibitors = exhibitors,
            category = data.category
        )

    /**
     * Community products have no exhibitors, so the list is always empty here.
     */
    fun mapFromData(data: ProductState.WithCommunity): Product {
        val productContext = ProductContext.Community(
            communityId = data.basicData.communityId,
            bookmarkState = data.basicData.bookmarkState
        )
        return toProduct(data.basicData, productContext, emptyList())
    }

    /**
     * eventId is taken from the caller, not from the data. The bookmark state is read from
     * data.bookmarkState, not basicData, and only the exhibitor ids are kept.
     */
    fun mapWithEvent(data: ProductState.WithEvent, eventId: String): Product {
        val productContext = ProductContext.Event(
            eventId = eventId,
            bookmarkState = data.bookmarkState
        )
        return toProduct(data.basicData, productContext, data.exhibitors.map(CommonExhibitorData::id))
    }
}
