/*
 * A person card for one received connection request, or for a notice that carries only a title and
 * message.
 */
package com.dravono.apps.feature.people.person

import sc.ConnectionStatus

/** A received connection request, or a plain notice when requestId is null. */
data class ConnectionRequestItem(
    val requestId: String?,
    val title: String?,
    val message: String?,
    val status: ConnectionStatus?,
    val isLoading: Boolean = false,
) : PersonCard() {
    /**
     * This is the fixed adapter view type for request cards; lists sorted by viewType place it by
     * this number.
     */
    override val viewType: Int = 4

    /** Each request is its own card; a notice without a request keeps the class-name id. */
    override val id: String
        get() = requestId ?: super.id
}
