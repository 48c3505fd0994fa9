/*
 * Turns an event person record into the PersonProfile that the person screen shows.
 * buildPersonScreen works out the connection id once and then branches on the record's subtype.
 * Simple records get only the generated cards and the rate-hint state. Detailed records also get
 * meeting history, block-menu visibility and, in some cases, an EditableProfile that
 * createDetailsCard assembles from profile fields, generated chips and custom fields.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.people.person.generators.DetailsCardFromProfileGenerator
import com.dravono.apps.feature.people.person.generators.AggregateGenerator
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator
import com.dravono.apps.feature.people.person.generators.CustomFieldsGenerator
import editprofile.EditableProfile
import editprofile.ProfileEventInfo
import editprofile.ProfileFieldMap
import javax.inject.Inject
import model.AddressMapper
import person.EventPersonDetailed
import person.EventPersonInfo
import person.EventPersonSimple
import person.ProfileDetails

class PersonScreenBuilder @Inject constructor(
    private val peopleCustomFieldsGenerator: CustomFieldsGenerator,
    private val rateHintStateGenerator: RateHintStateGenerator,
    private val personCardGenerator: AggregateGenerator,
    private val detailsCardFromProfileGenerator: DetailsCardFromProfileGenerator
) {

    /**
     * Copies profile fields in EditableProfile's positional order, so reordering that constructor
     * would silently swap values; chips are null when no detail section was generated, and the
     * address is mapped only when present.
     */
    private fun createDetailsCard(
        profile: ProfileDetails,
        detailsCardSection: DetailSectionItem?,
        editableCustomFields: ProfileFieldMap?
    ): EditableProfile {
        return EditableProfile(
            profile.firstName,
            profile.lastName,
            profile.jobTitle,
            profile.organization,
            profile.biography,
            profile.photoUrl,
            profile.backgroundImageUrl,
            detailsCardSection?.chips,
            profile.mobilePhone,
            profile.landlinePhone,
            profile.websiteUrl,
            profile.address?.let { AddressMapper.map(it) },
            editableCustomFields
        )
    }

    suspend fun buildPersonScreen(
        data: EventPersonInfo
    ): PersonProfile {
        // With no connection, both the rating and the creation time passed to the rate-hint
        // generator are null.
        val rateHintInfo = data.profile.connection
        // The profile id only stands in for a missing user id when a connection exists
        val connectionId = when (rateHintInfo) {
            // For example, no connection and a null user id give a null connection id, whereas
            // with a connection the id falls back to the profile id.
            null -> data.profile.userId
            else -> data.profile.userId ?: data.profile.id
        }

        // This when has no else branch, so it must cover every subtype of EventPersonInfo, and a
        // new subtype fails to compile here.
        return when (data) {
            is EventPersonSimple -> {
                // Simple records never carry meeting history, an editable profile or the block
                // menu.
                val sections = personCardGenerator.generate(data)
                val selectedPersonId = data.profile.userId
                PersonProfile(
                    cards = sections,
                    displayMeetingFeedbackHint = MeetingFeedback.Hidden,
                    pastMeetingsToShow = null,
                    connectionId = connectionId,
                    userId = selectedPersonId,
                    editableProfile = null,
                    rateHintState = rateHintStateGenerator.generate(rateHintInfo?.rating, rateHintInfo?.createdAt),
                    showBlockMenu = false
                )
            }
            is EventPersonDetailed -> {
                val sections = personCardGenerator.generate(data)
                // History shows only when the viewer's user info is known and not deleted; a null
                // viewer or user info hides it, because null == false is false.
                val pastMeetingsToShow = data.meetingsHistory.takeIf {
                    data.viewerInfo?.userInfo?.isDeleted == false
                }

                val selectedPersonId = data.profile.userId
                val builtEditableProfile = data.viewerInfo?.userInfo
                    ?.takeIf { it.isDeleted }
                    ?.let {
                        // The custom fields and the detail chips are both generated with
                        // withoutSection set, and the field map carries the event id, the event
                        // name and this profile's id.
                        val editableCustomFields = ProfileFieldMap(
                            ProfileEventInfo(
                                data.event.id,
                                data.event.name,
                                data.profile.id
                            ),
                            peopleCustomFieldsGenerator.generate(data.customFields, withoutSection = true)
                        )
                        val detailsCardSection = detailsCardFromProfileGenerator.generate(data.profile, withoutSection = true)
                        createDetailsCard(data.profile, detailsCardSection, editableCustomFields)
                    }

                // showBlockMenu is true only for a known, non-deleted viewer, and any missing link
                // in that chain yields false.
                PersonProfile(
                    cards = sections,
                    displayMeetingFeedbackHint = MeetingFeedback.Hidden,
                    pastMeetingsToShow = pastMeetingsToShow,
                    connectionId = connectionId,
                    userId = selectedPersonId,
                    editableProfile = builtEditableProfile,
                    rateHintState = rateHintStateGenerator.generate(rateHintInfo?.rating, rateHintInfo?.createdAt),
                    showBlockMenu = data.viewerInfo?.userInfo?.let { !it.isDeleted } ?: false
                )
            }
        }
    }
}
