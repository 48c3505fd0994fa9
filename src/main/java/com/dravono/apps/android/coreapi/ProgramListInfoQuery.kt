/*
 * Totals for a program list: the item count and its days as zoned dates.
 */
package com.dravono.apps.android.coreapi

import java.time.ZonedDateTime

class ProgramListInfoQuery {
    data class Data(val totalCount: Int, val days: List<ZonedDateTime>)
}
