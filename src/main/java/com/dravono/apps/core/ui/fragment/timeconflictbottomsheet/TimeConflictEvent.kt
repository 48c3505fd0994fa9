/*
 * Accept and decline carry the meeting id, and dismissal is a singleton. Navigation is nested here
 * but does not extend TimeConflictEvent, so its destinations cannot be passed to onAction.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import app.program.factory.Program
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

/** What the time-conflict sheet reports to its host (TimeConflictBottomSheetListener). */
sealed interface TimeConflictEvent {
    /** What the sheet's view model asks the sheet to open. */
    sealed interface Navigation
    data class ShowMeeting(val meetingId: String) : Navigation
    data class ShowSession(val session: Program) : Navigation
    data class ShowVisitTabs(val title: String, val eventId: String, val config: MyVisitsConfig, val defaultTab: MyVisitTabType) : Navigation
}

data class TimeConflictAccepted(val meetingId: String) : TimeConflictEvent
data class TimeConflictDeclined(val meetingId: String) : TimeConflictEvent
object TimeConflictDismissed : TimeConflictEvent

interface TimeConflictBottomSheetListener {
    /**
     * The sheet calls this with TimeConflictDismissed when it is dismissed.
     */
    fun onAction(event: TimeConflictEvent)
}
