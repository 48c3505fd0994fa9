/*
 * A meeting with ids of conflicting agenda entries; a null list differs from an empty one.
 */
package com.dravono.apps.android.coreapi.fragment

data class MeetingWithBasicAgendaConflict(val meeting: Meeting, val userAgendaConflicts: List<UserAgendaConflict>?) {
    data class UserAgendaConflict(val id: String)
}
