/*
 * Models the contact-details card as a list of typed chips, plus an optional scanned card url and
 * an edit flag.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.SocialNetwork

/** One line of a person's contact details. */
sealed class DetailChip {
    data class Social(val network: SocialNetwork) : DetailChip()
    data class Email(val address: String) : DetailChip()
    data class Phone(val number: String) : DetailChip()
    data class Website(val url: String) : DetailChip()
    data class Address(val address: AddressFragment) : DetailChip()
}

/** A person's contact details, with the scanned business card when there is one. */
data class DetailSectionItem(
    val chips: List<DetailChip>,
    val cardUrl: String? = null,
    val isEditable: Boolean = false,
) : PersonCard() {
    override val viewType: Int = 5

    /**
     * Both parts must be absent for the item to count as empty. DetailsCardFromProfileGenerator
     * drops such an item, so a profile never shows an empty details card.
     */
    fun isEmpty(): Boolean = chips.isEmpty() && cardUrl == null
}
