/*
 * A connected account: public profile and connection record are required; contact details are
 * optional and their lists may hold null entries.
 */
package com.dravono.apps.android.coreapi.fragment

data class ConnectionUser(
    val publicUser: PublicUser,
    val connection: Connection,
    val email: String?,
    val phoneNumbers: List<PhoneNumber?>?,
    val websiteUrl: String?,
    val addresses: List<AddressItem?>?,
)
