package com.dravono.apps.core.data.model

/** The app's branding, web domains and legal links, from the server. */
data class AppConfig(
    val applicationId: String,
    val eventId: String?,
    val primaryColorInt: Int?,
    val secondaryColorInt: Int?,
    val textColorInt: Int?,
    val teamWebDomain: String?,
    val participantWebDomain: String?,
    val communityId: String?,
    val resourceCenterUrl: String?,
    val appSupportUrl: String?,
    val legalNoticeUrl: String?,
    val termsOfUseUrl: String?,
    val privacyPolicyUrl: String?,
    val cookiePolicyUrl: String?
)
