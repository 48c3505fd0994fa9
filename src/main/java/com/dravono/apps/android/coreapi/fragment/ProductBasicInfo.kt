/*
 * Summary of a product: category and text fields are optional, while the community id and the
 * community-level bookmark flag are always present.
 */
package com.dravono.apps.android.coreapi.fragment

data class ProductBasicInfo(
    val id: String,
    val name: String,
    val category: Category?,
    val description: String?,
    val imageUrl: String?,
    val community: Community,
    val isBookmarkedOnCommunityLevel: Boolean,
) {
    data class Category(val name: String)
    data class Community(val id: String)
}
