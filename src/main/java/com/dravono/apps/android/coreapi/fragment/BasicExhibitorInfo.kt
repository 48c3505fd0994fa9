/*
 * Summary data for an exhibitor, always tied to a community by id, with its bookmark flag kept at
 * community level and the banner, type and grouping optional.
 */
package com.dravono.apps.android.coreapi.fragment

data class BasicExhibitorInfo(
    val id: String,
    val name: String,
    val description: String?,
    val type: String?,
    val logoUrl: String?,
    val banner: Banner?,
    val community: Community,
    val groupBy: GroupBy?,
    val isBookmarkedOnCommunityLevel: Boolean,
) {
    data class Banner(val imageUrl: String?)
    data class Community(val id: String)
    data class GroupBy(val name: String)
}
