/*
 * No defaults: callers pass Absent, Present(null) or a date for each end.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional
import java.time.ZonedDateTime

data class Core_DateRangeInput(val start: Optional<ZonedDateTime?>, val end: Optional<ZonedDateTime?>)
