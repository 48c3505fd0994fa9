package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.mask.ProfileMask
import editform.Focus

/**
 * Actions for the view to carry out, each holding the data that action needs.
 */
sealed class PersonEvents {
    data class ShowError(val message: String) : PersonEvents()

    data class RedirectToMaskProfile(val userProfile: ProfileMask) : PersonEvents()

    /**
     * eventId may be null here, unlike meeting details and conflict sheets, which always need an
     * event.
     */
    data class OpenChatRoom(val userId: String, val eventId: String?) : PersonEvents()

    data class OpenEditableFormScreen(
        val title: String,
        val qualification: Float,
        val note: String?,
        val tags: List<TextTag>?,
        val focus: Focus
    ) : PersonEvents()

    /**
     * selectedSlot may be null, but firstAvailableSlot is required, so the picker always has a
     * slot to start from.
     */
    data class OpenSlotPicker(
        val name: String,
        val selectedSlot: Slot?,
        val firstAvailableSlot: Slot,
        val eventId: String,
        val person: Person
    ) : PersonEvents()

    data class OpenRequestConnection(
        val name: String,
        val userId: String,
        val eventId: String?,
        val meetingData: PersonMeetingData?
    ) : PersonEvents()

    data class OpenMeetingDetails(val meetingId: String, val eventId: String) : PersonEvents()

    data class OpenConflictBottomSheet(
        val showActionButton: Boolean,
        val meetingId: String,
        val eventId: String
    ) : PersonEvents()

    data class OpenSessionConflictBottomSheet(val eventId: String, val sessionId: String) :
        PersonEvents()

    data class OpenReportUserWebView(val url: String, val eventId: String?) : PersonEvents()
}
