/*
 * Turns raw contact values into an ordered list of detail chips.
 */
package com.dravono.apps.feature.people.person.generators

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.feature.people.person.DetailChip
import com.dravono.apps.feature.people.person.DetailSectionItem
import javax.inject.Inject

/** Builds the contact details card; blank values are left out. */
class DetailsCardGenerator @Inject constructor() {
    fun generate(
        socialNetworks: List<SocialNetwork>?,
        email: String?,
        phoneNumbers: List<String?>?,
        website: String?,
        addresses: List<AddressFragment>?,
        cardUrl: String? = null,
    ): DetailSectionItem {
        // The chip order is fixed: social networks, email, phones, website, then addresses.
        val chips = buildList {
            // A network with a blank profile value is skipped.
            socialNetworks?.filter { it.profile.isNotBlank() }?.forEach { add(DetailChip.Social(it)) }
            email?.takeIf { it.isNotBlank() }?.let { add(DetailChip.Email(it)) }
            // Null and blank numbers are dropped, so ["123", null, " "] yields one phone chip.
            phoneNumbers?.filterNotNull()?.filter { it.isNotBlank() }?.forEach { add(DetailChip.Phone(it)) }
            website?.takeIf { it.isNotBlank() }?.let { add(DetailChip.Website(it)) }
            // Addresses are not filtered; every one becomes a chip.
            addresses?.forEach { add(DetailChip.Address(it)) }
        }
        // A blank card url becomes null, so the item can still count as empty. isEditable keeps
        // its false default.
        return DetailSectionItem(chips, cardUrl?.takeIf { it.isNotBlank() })
    }
}
