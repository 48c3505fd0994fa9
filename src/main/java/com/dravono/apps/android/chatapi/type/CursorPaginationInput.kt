/*
 * Page request: how many items to fetch, and optionally the cursor to continue after.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo3.api.Optional

data class CursorPaginationInput(val first: Int, val after: Optional<String?> = Optional.Absent)
