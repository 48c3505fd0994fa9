/*
 * The user's own profile: the public part plus private contact details and an optional language.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_LanguageEnum

data class SelfUser(
    val publicUser: PublicUser,
    val email: String?,
    val phoneNumbers: List<PhoneNumber?>?,
    val websiteUrl: String?,
    val addresses: List<AddressItem?>?,
    val language: Core_LanguageEnum?,
)
