/*
 * Shows a vertical column of text rows, one for each conflicting item plus any error, rebuilt from
 * the view model's state. The view model comes from a factory the app graph injects in onAttach.
 * onViewCreated starts either the meeting or the session lookup, chosen by which id the arguments
 * carry. Dismissal is reported to a parent fragment that listens.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists what clashes in the user's agenda with a meeting or a session; tells its host when it is dismissed. */
class TimeConflictBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by graph.inject in onAttach. Reading viewModel before then throws, because this is still
     * uninitialised.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, so it is kept across configuration changes together with the loads
     * it started.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[TimeConflictBottomSheetViewModel::class.java] }

    override fun onAttach(context: Context) {
        (context.applicationContext as LeapApplication).graph.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        // Every state clears the column and rebuilds all rows.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            list.removeAllViews()
            // A program row falls back to the program's id when it has no title; the error, if
            // any, comes last.
            val rows = state.items.map {
                when (it) {
                    is ScheduleItem.MeetingItem -> it.meeting.title
                    is ScheduleItem.ProgramItem -> it.title ?: it.program.id
                }
            } + listOfNotNull(state.error)
            rows.forEach { list.addView(TextView(list.context).apply { text = it }) }
        }
        // After recreation from saved state the loads are not started again; the observer above
        // gets whatever state the view model holds.
        if (savedInstanceState != null) return
        val args = requireArguments()
        // Both factories set the event id, so it is required here.
        val eventId = args.getString(EVENT_ID)!!
        args.getString(MEETING_ID)?.let { viewModel.observeUserAgendaConflictsForMeeting(eventId, it) }
        args.getString(SESSION_ID)?.let { viewModel.fetchSessionConflictsFor(eventId, it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a parent fragment implementing TimeConflictBottomSheetListener hears of this. When
        // the sheet is shown from an activity, the dismissal goes unreported.
        super.onDismiss(dialog)
        (parentFragment as? TimeConflictBottomSheetListener)?.onAction(TimeConflictDismissed)
    }

    companion object {
        private const val EVENT_ID = "eventId"
        private const val USER_ID = "userId"
        private const val MEETING_ID = "meetingId"
        private const val SESSION_ID = "sessionId"

        fun newMeetingConflictInstance(eventId: String, userId: String, meetingId: String) = TimeConflictBottomSheet().apply {
            arguments = bundleOf(EVENT_ID to eventId, USER_ID to userId, MEETING_ID to meetingId)
        }

        /**
         * Takes the event id last, unlike the meeting factory, so callers must mind the order of
         * the three strings.
         */
        fun newSessionConflictInstance(userId: String, sessionId: String, eventId: String) = TimeConflictBottomSheet().apply {
            arguments = bundleOf(EVENT_ID to eventId, USER_ID to userId, SESSION_ID to sessionId)
        }
    }
}
