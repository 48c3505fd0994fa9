/*
 * Maps a ProductBasicInfo API fragment onto ProductBasicDomainData by copying fields directly and
 * handing only the bookmark flag to the injected BookmarkApiConverter.
 */
package app.converters

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.core.data.model.BookmarkApiConverter
import javax.inject.Inject

class ProductBasicInfoConverter @Inject constructor(
  private val bookmarkStateConverter: BookmarkApiConverter,
) {
  fun convert(product: ProductBasicInfo): ProductBasicDomainData {
    return ProductBasicDomainData(
      id = product.id,
      name = product.name,
      category = product.category?.name,
      description = product.description,
      imageUrl = product.imageUrl,
      communityId = product.community.id,
      bookmarkStateOnCommunityLevel = bookmarkStateConverter.convert(product.isBookmarkedOnCommunityLevel)
    )
  }
}
