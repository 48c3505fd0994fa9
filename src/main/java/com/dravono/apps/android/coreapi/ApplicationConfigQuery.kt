/*
 * Result of the app configuration query: theme colors and web links as nullable strings, plus the
 * ids of events and communities.
 */
package com.dravono.apps.android.coreapi

class ApplicationConfigQuery {
    data class Data(val config: Config, val events: Events?, val communities: Communities)

    data class Config(
        val id: String,
        val primaryColor: String?,
        val secondaryColor: String?,
        val textColor: String?,
        val teamWebDomain: String?,
        val appWebDomain: String?,
        val resourceCenterUrl: String?,
        val appSupportUrl: String?,
        val legalNoticeUrl: String?,
        val termsOfUseUrl: String?,
        val privacyPolicyUrl: String?,
        val cookiePolicyUrl: String?
    )

    data class Events(val nodes: List<Node>)

    /**
     * Unlike its siblings this is a plain class, so it has no equals, hashCode or copy, and its id
     * can be read only through get_id.
     */
    class Node(private val id: String) {
        fun get_id() = id
    }

    data class Communities(val totalCount: Int, val nodes: List<Community>)

    data class Community(val id: String)
}
