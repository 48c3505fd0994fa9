/*
 * A product seen either alone in a community or inside an event, where it also carries an event
 * bookmark state, exhibitors and an event id.
 */
package app.converters

import com.dravono.apps.core.data.model.BookmarkState
import app.exhibitormodel.CommonExhibitorData

sealed class ProductState {
  data class ProductWithCommunity(
    val basicData: ProductBasicDomainData
  ) : ProductState()
  
  data class ProductWithEvent(
    val basicData: ProductBasicDomainData,
    val bookmarkState: BookmarkState,
    val exhibitorsData: List<CommonExhibitorData>,
    val eventId: String
  ) : ProductState()
}
