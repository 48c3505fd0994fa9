/*
 * Builds an event person's general card from the profile.
 */
package com.dravono.apps.feature.people.person.generators

import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.PersonEditPermissions
import person.ProfileDetails

/** Builds an event person's general card: warning, restriction, edit right and meeting button. */
class PersonGeneratorSet(
    private val userStatusGenerator: UserStatusGenerator,
    private val permissions: PersonEditPermissions,
    private val meetingButtonGenerator: MeetingButtonStateGenerator,
) {
    fun generalSection(profile: ProfileDetails): GeneralSection {
        // A null status leaves both warning resource fields null. companyName is always null on
        // this card.
        val status = userStatusGenerator.generate(profile.userDetails)
        // messageVisible and connectVisible are never both true. Connect also needs a known
        // userId, so a person without a connection and without a userId shows neither button.
        return GeneralSection(
            firstName = profile.firstName,
            lastName = profile.lastName,
            jobTitle = profile.jobTitle,
            companyName = null,
            organizerName = profile.organization,
            photoUrl = profile.photoUrl,
            accountNotVerifiedIconRes = status?.statusIconRes,
            accountNotVerifiedTextRes = status?.statusTextRes,
            isAccountRestricted = permissions.isRestricted(profile.userDetails),
            allowCardEdit = permissions.canEditProfile(profile.userDetails),
            meetingButtonState = meetingButtonGenerator.generate(),
            messageVisible = profile.connection != null,
            connectVisible = profile.connection == null && profile.userId != null,
        )
    }
}
