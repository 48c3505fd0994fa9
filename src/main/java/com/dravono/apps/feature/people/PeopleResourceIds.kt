/*
 * Gathers resource ids from R under the names the people code reads, in three groups: general
 * strings, the rate-hint card's strings and colours. Each value is an Int id, not text or a
 * colour, so it must be resolved through a Context or Resources before it is shown.
 */
package com.dravono.apps.feature.people

import com.dravono.apps.android.leap.R

/** String resources of the people screens, by the names their code reads. */
object PeopleResourceIds {
    /**
     * Kept under the resource's own snake_case name, unlike the camelCase ids below it.
     */
    val profile_event_context = R.string.profile_event_context
    val aboutMeTitle = R.string.people_about_me_title
    val emptyBioPlaceholder = R.string.people_empty_bio_placeholder
    val addCompany = R.string.people_add_company
    val companySizeSuffix = R.string.people_company_size_suffix
    val companyEditAdmin = R.string.people_company_edit_admin
    val companyEditNonAdmin = R.string.people_company_edit_non_admin
    val meetingAcceptedTitle = R.string.people_meeting_accepted_title
    val changesSaved = R.string.people_changes_saved
    val ratingSaved = R.string.people_rating_saved
    val ratingRemoved = R.string.people_rating_removed
}

/** The rate-hint card's strings. */
object PeopleStrings {
    /**
     * These names drop only the people_ prefix of their resources.
     */
    val rated_hint_title = R.string.people_rated_hint_title
    val not_rated_hint_title = R.string.people_not_rated_hint_title
    val rated_hint_action = R.string.people_rated_hint_action
    val not_rated_hint_action = R.string.people_not_rated_hint_action
}

/** Colour resources of the people screens. */
object PeopleColors {
    val statusSent = R.color.people_status_sent
    val statusConfirmed = R.color.people_status_confirmed
    val tagColor = R.color.tag_color
}
