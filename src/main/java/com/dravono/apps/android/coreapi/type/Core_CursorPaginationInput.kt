/*
 * Every field defaults to Optional.Absent, so Core_CursorPaginationInput() sends no paging
 * argument at all.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_CursorPaginationInput(
    val after: Optional<String?> = Optional.Absent,
    val before: Optional<String?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent,
    val last: Optional<Int?> = Optional.Absent,
)
