/*
 * Chooses what an agenda export includes; there are no defaults, so callers pick Absent or Present
 * for each field.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo3.api.Optional

data class Core_ExportEventAgendaAsICalendarInput(
    val includeConfirmedMeetings: Optional<Boolean?>,
    val includePendingMeetings: Optional<Boolean?>,
    val includeProgram: Optional<Boolean?>,
)
