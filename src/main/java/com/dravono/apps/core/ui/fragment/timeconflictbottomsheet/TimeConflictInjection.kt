/*
 * Builds the sheet's view model factory from the app graph's repositories and use cases, setting
 * it on the sheet before first use.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.leap.AppGraph
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleBookedMeetingUseCase

/** Gives the sheet its view model from the app's graph (no factory is checked in for either). */
fun AppGraph.inject(sheet: TimeConflictBottomSheet) {
    sheet.viewModelFactory = object : ViewModelProvider.Factory {
        // Ignores modelClass and always builds a TimeConflictBottomSheetViewModel with a fresh use
        // case and converter. The cast holds only for that class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TimeConflictBottomSheetViewModel(
            baseDependencies, meetingRepository, ScheduleBookedMeetingUseCase(meetingRepository), bookmarkProgramUseCase(),
            UserAgendaConflictConverter(), sessionConflictsRepository,
        ) as T
    }
}
