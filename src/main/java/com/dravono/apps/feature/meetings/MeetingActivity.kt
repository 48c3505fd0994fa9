/*
 * Builds the Intent of one meeting's screen from the event id, the meeting id and an optional
 * manage-meeting URL.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** One meeting of an event, with the page where it is managed when there is one. */
class MeetingActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_MEETING_ID = "meeting_id"
        const val EXTRA_MANAGE_MEETING_URL = "manage_meeting_url"

        /**
         * A null manageMeetingUrl is still put, so getStringExtra reads null both when it was null
         * and when it was never given.
         */
        fun newIntent(context: Context, eventId: String, meetingId: String, manageMeetingUrl: String?): Intent =
            Intent(context, MeetingActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_MEETING_ID, meetingId)
                .putExtra(EXTRA_MANAGE_MEETING_URL, manageMeetingUrl)
    }
}
