/*
 * Feeds an event person's profile into the generic details-card builder and hides the card when it
 * would hold nothing.
 */
package com.dravono.apps.feature.people.person.generators

import com.dravono.apps.feature.people.person.DetailSectionItem
import javax.inject.Inject
import person.ProfileDetails

/** The contact details card of an event person's profile; null when it holds nothing. */
class DetailsCardFromProfileGenerator @Inject constructor(private val detailsCardGenerator: DetailsCardGenerator) {
    /**
     * Social networks are always null here. Both phone numbers go in one list whose nulls the
     * generator drops, and a missing address gives null instead of a list.
     */
    fun generate(profile: ProfileDetails, withoutSection: Boolean): DetailSectionItem? =
        detailsCardGenerator.generate(
            socialNetworks = null,
            email = profile.email,
            phoneNumbers = listOf(profile.mobilePhone, profile.landlinePhone),
            website = profile.websiteUrl,
            addresses = profile.address?.let { listOf(it) },
        ).takeUnless { it.isEmpty() }
}
