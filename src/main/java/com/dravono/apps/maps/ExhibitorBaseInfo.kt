/*
 * Identifies one exhibitor within one event, and is what row presses report.
 */
package com.dravono.apps.maps

data class ExhibitorBaseInfo(
    val exhibitorId: String,
    val eventId: String
)
