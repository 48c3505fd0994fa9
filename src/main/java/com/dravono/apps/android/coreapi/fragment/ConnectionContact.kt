package com.dravono.apps.android.coreapi.fragment

/** A connection to someone without an account, such as a scanned business card. */
data class ConnectionContact(
    val id: String,
    val publicPerson: PublicPerson,
    val connection: Connection,
    val socialNetworks: List<SocialNetworkItem?>?,
    val email: String?,
    val phoneNumbers: List<PhoneNumber?>?,
    val websiteUrl: String?,
    val addresses: List<AddressItem?>?,
    val scannedCardUrl: String?,
)
