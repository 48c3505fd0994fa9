/*
 * Builds ProductState values from API fragments. Both variants take their basic data from
 * ProductBasicInfoConverter, and the event variant also converts its own bookmark flag and each
 * exhibitor's basic info. convertWithEvent unwraps the event part of a fragment and passes the
 * pieces to buildWithEvent, which callers can also use directly when they already hold the pieces.
 */
package app.converters

import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.core.data.model.BookmarkApiConverter
import app.exhibitor.BasicExhibitorDataConverter
import javax.inject.Inject

class ProductStateConverter @Inject constructor(
  private val basicExhibitorDataConverter: BasicExhibitorDataConverter,
  private val basicInfoConverter: ProductBasicInfoConverter,
  private val bookmarkStateConverter: BookmarkApiConverter
) {
  fun convertWithCommunity(productBasicInfo: ProductBasicInfo): ProductState.ProductWithCommunity {
    return ProductState.ProductWithCommunity(
      basicData = basicInfoConverter.convert(productBasicInfo)
    )
  }
  
  fun convertWithEvent(product: ProductBasicInfoWithEvent, eventId: String): ProductState.ProductWithEvent {
    // Throws IllegalArgumentException when the fragment has no event part, so only fragments
    // fetched with event data may be passed here.
    val withEvent = requireNotNull(product.withEvent)
    return buildWithEvent(
      productBasicInfo = product.productBasicInfo,
      isBookmarked = withEvent.isBookmarked,
      exhibitors = withEvent.exhibitors.map { it.basicEventExhibitorInfo },
      eventId = eventId
    )
  }
  
  fun buildWithEvent(
    productBasicInfo: ProductBasicInfo,
    isBookmarked: Boolean,
    exhibitors: List<BasicEventExhibitorInfo>,
    eventId: String
  ): ProductState.ProductWithEvent {
    return ProductState.ProductWithEvent(
      basicData = basicInfoConverter.convert(productBasicInfo),
      bookmarkState = bookmarkStateConverter.convert(isBookmarked),
      exhibitorsData = exhibitors.map { basicExhibitorDataConverter.toCommonData(it.basicExhibitorInfo) },
      eventId = eventId
    )
  }
}
