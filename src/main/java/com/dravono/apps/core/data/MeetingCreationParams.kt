/*
 * Groups the IDs and optional message into one immutable value with value equality.
 */
package com.dravono.apps.core.data

data class MeetingCreationParams(
    val exhibitorsIds: List<String>,
    val peopleIds: List<String>,
    val eventId: String,
    val slotId: String,
    val placeId: String,
    val message: String?
)
