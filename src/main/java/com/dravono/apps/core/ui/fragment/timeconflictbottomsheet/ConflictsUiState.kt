package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleItem

/** What the time-conflict sheet shows. */
data class ConflictsUiState(val loading: Boolean, val items: List<ScheduleItem>, val error: String?)
