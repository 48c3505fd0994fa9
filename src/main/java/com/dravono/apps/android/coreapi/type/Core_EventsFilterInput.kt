/*
 * Event list filter; by default no status filter is sent.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_EventsFilterInput(val status: Optional<Core_EventStatusEnum?> = Optional.Absent)
