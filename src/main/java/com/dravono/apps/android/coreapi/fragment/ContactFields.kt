/*
 * Three small shared types: a phone number whose kind is optional, and single-field wrappers
 * around an address fragment and a social network.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum

/** The contact-detail lists shared by the user and contact fragments. */
data class PhoneNumber(val formattedNumber: String?, val type: Core_PhoneNumberEnum?)
data class AddressItem(val address: AddressFragment)
data class SocialNetworkItem(val socialNetwork: SocialNetwork)
