/*
 * Defines the events the person screen emits, each a data class that carries only the ids and
 * values its target needs. They cover an error message, opening a masked profile, a chat room, an
 * editable form, a slot picker, a connection request, meeting details, two kinds of conflict sheet
 * and a report web view.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.people.mask.ProfileMask
import profile.Focus

sealed class PersonEvents {
    data class ShowError(val message: String) : PersonEvents()

    data class RedirectToMaskProfile(val userProfile: ProfileMask) : PersonEvents()

    data class OpenChatRoom(val userId: String, val eventId: String?) : PersonEvents()

    /**
     * Bundles the title, qualification, note, tags and a Focus value for the form screen; note and
     * tags may be null, and the other fields are required.
     */
    data class OpenEditableFormScreen(
        val title: String,
        val qualification: Float,
        val note: String?,
        val tags: List<TextTag>?,
        val focus: Focus
    ) : PersonEvents()

    /**
     * slotSelection may be null; it then opens with no slot preselected.
     */
    data class OpenSlotPicker(
        val targetPersonId: String,
        val targetEventId: String,
        val ownParticipantId: String?,
        val slotSelection: MeetingData?
    ) : PersonEvents()

    /**
     * meetingRequestId and message stay null for a new request.
     */
    data class OpenRequestConnection(
        val person: Person,
        val eventId: String?,
        val meetingData: PersonMeetingData?,
        val meetingRequestId: String? = null,
        val message: String? = null
    ) : PersonEvents()

    data class OpenMeetingDetails(val meetingId: String, val eventId: String) : PersonEvents()

    /**
     * showActionButton decides whether the sheet offers an action; meetingId and eventId identify
     * the meeting that the sheet is about.
     */
    data class OpenConflictBottomSheet(
        val showActionButton: Boolean,
        val meetingId: String,
        val eventId: String
    ) : PersonEvents()

    /**
     * Counterpart of OpenConflictBottomSheet for a session: it is keyed by event and session ids
     * and has no action-button flag.
     */
    data class OpenSessionConflictBottomSheet(val eventId: String, val sessionId: String) :
        PersonEvents()

    /**
     * Carries the URL to load; eventId is nullable, as in OpenChatRoom.
     */
    data class OpenReportUserWebView(val url: String, val eventId: String?) : PersonEvents()
}
