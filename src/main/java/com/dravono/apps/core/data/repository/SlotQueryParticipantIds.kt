/*
 * Groups the exhibitor ID list and the person ID list into one immutable value.
 */
package com.dravono.apps.core.data.repository

data class SlotQueryParticipantIds(
    val exhibitorIds: List<String>,
    val peopleIds: List<String>
)
