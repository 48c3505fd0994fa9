/*
 * One page of notifications; hasNextPage says whether more can be fetched from endCursor, and
 * createdAt is a raw string.
 */
package com.dravono.apps.android.coreapi

class NotificationsQuery {
    data class Data(val notifications: Notifications)

    data class Notifications(val nodes: List<Node>, val endCursor: String?, val hasNextPage: Boolean)

    data class Node(val id: String, val text: String, val createdAt: String, val seen: Boolean)
}
