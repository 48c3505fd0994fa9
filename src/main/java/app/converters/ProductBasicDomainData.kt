/*
 * Plain value holding a product's basic fields and its community-level bookmark state.
 */
package app.converters

import com.dravono.apps.core.data.model.BookmarkState

data class ProductBasicDomainData(
  val id: String,
  val name: String,
  val category: String?,
  val description: String?,
  val imageUrl: String?,
  val communityId: String,
  val bookmarkStateOnCommunityLevel: BookmarkState
)
