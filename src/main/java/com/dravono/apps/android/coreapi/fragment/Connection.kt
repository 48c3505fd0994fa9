/*
 * Every detail except id is nullable, and tags is a nullable list of nullable entries, so readers
 * null-check twice before reading a tag's value.
 */
package com.dravono.apps.android.coreapi.fragment

/** The viewer's own record of a connection: note, tags, rating and where it was made. */
data class Connection(
    val id: String,
    val note: String?,
    val rating: Double?,
    val tags: List<Tag?>?,
    val event: Event?,
    val createdAt: String?,
    val vcardUrl: String?,
) {
    data class Tag(val value: String)
    data class Event(val id: String, val title: String)
}
