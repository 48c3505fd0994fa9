package app.exhibitormodel

import com.dravono.apps.core.data.model.BookmarkState

/** An exhibitor as the community knows it, with its community-level bookmark. */
data class CommonExhibitorData(
    val id: String,
    val name: String,
    val description: String?,
    val group: String?,
    val logoUrl: String?,
    val bannerUrl: String?,
    val communityId: String,
    val groupBy: String?,
    val bookmarkState: BookmarkState,
)
