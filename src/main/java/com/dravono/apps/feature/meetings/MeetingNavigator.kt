/*
 * Declares the meeting-screen Intent so callers can start it without naming its class.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.content.Intent

/** Builds the Intent of the meeting screen. */
interface MeetingNavigator {
    fun createMeetingActivityIntent(context: Context, eventId: String, meetingId: String, manageMeetingUrl: String?): Intent
}
