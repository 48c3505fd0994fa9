/*
 * Filters the plannings of one required event; search and bookmark filters are omitted unless set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_EventPlanningsFilterInput(
    val eventId: String,
    val search: Optional<String?> = Optional.Absent,
    val onlyBookmarked: Optional<Boolean?> = Optional.Absent,
)
