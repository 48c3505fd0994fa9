/*
 * Turns the person page's moves into NavDirections for the main graph. Each function pairs one
 * action id from R with a fresh Bundle that holds that destination's arguments under fixed string
 * keys. The private Directions class carries the pair, so any result fits
 * NavController.navigate(NavDirections). Nullable values such as eventId or slotSelection are
 * stored as nulls under their keys rather than left out.
 */
package com.dravono.apps.feature.people

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.mask.ProfileMask

/** The person page's directions in the main navigation graph, as Safe Args would write them. */
object PeopleNavigation {
    /**
     * Actions without arguments keep the default empty Bundle, so arguments is never null.
     */
    private data class Directions(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    fun actionToPeopleList(userId: String, eventId: String?): NavDirections =
        Directions(R.id.action_person_to_people_list, Bundle().apply {
            putString("userId", userId)
            putString("eventId", eventId)
        })

    fun actionToMeetingSlots(
        targetPersonId: String,
        targetEventId: String,
        ownParticipantId: String?,
        slotSelection: MeetingSlotsWithPerson?,
    ): NavDirections = Directions(R.id.action_person_to_meeting_slots, Bundle().apply {
        putString("targetPersonId", targetPersonId)
        putString("targetEventId", targetEventId)
        putString("ownParticipantId", ownParticipantId)
        putSerializable("slotSelection", slotSelection)
    })

    fun actionToAddCompany(): NavDirections = Directions(R.id.action_person_to_add_company)

    fun actionToEditCompany(company: Company): NavDirections =
        Directions(R.id.action_person_to_edit_company, Bundle().apply { putSerializable("company", company) })

    fun actionToMaskedProfile(userId: String, mask: ProfileMask): NavDirections =
        Directions(R.id.action_person_to_masked_profile, Bundle().apply {
            putString("userId", userId)
            // Only the mask's profileId travels; the ProfileMask itself is not put in the Bundle.
            putString("profileId", mask.profileId)
        })

    fun actionToMeetingInvitation(): NavDirections = Directions(R.id.action_person_to_meeting_invitation)
}
