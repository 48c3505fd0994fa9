/*
 * A user's public page data: publicPerson may be null, pendingRequests is always a list, and
 * common connections come with their own page info.
 */
package com.dravono.apps.android.coreapi.fragment

data class PublicUser(
    val id: String,
    val publicPerson: PublicPerson?,
    val biography: String?,
    val pendingRequests: List<PendingRequest>,
    val socialNetworks: List<SocialNetworkItem?>?,
    val exhibitorList: List<ExhibitorList?>?,
    val commonConnections: CommonConnections?,
) {
    data class PendingRequest(val request: Request)
    /**
     * A pending request's base data is reachable only through this nullable field, so each request
     * must be null-checked.
     */
    data class Request(val onCore_ConnectionRequestReceived: OnCore_ConnectionRequestReceived?)
    data class OnCore_ConnectionRequestReceived(val baseRequest: BaseRequest)
    data class ExhibitorList(val basicExhibitorInfo: BasicExhibitorInfo)
    /**
     * Both nodes and its entries are nullable, and each node's basicUserInfo may be null too:
     * three checks per connection.
     */
    data class CommonConnections(val nodes: List<Node?>?, val pageInfo: PageInfo?)
    data class Node(val basicUserInfo: BasicUserInfo?)
    data class PageInfo(val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo)
}
