/*
 * Decides from session state and a user's event flags whether a profile may be edited and whether
 * its user counts as restricted.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.data.SessionManager
import javax.inject.Inject
import people.UserDetails

class PersonEditPermissions @Inject constructor(
    private val sessionManager: SessionManager
) {

    private fun UserDetails.isEditable(): Boolean = isEventMember && !isDeleted && !hasRestriction()

    private fun UserDetails.hasRestriction(): Boolean {
        return isEventAdmin || isEventOrganizer || isEventStaff
    }

    /**
     * Guest mode grants editing even for a null user; otherwise the user must be an event member,
     * not deleted, and not an admin, organizer or staff.
     */
    fun canEditProfile(userInfo: UserDetails?): Boolean =
        (userInfo?.isEditable() ?: false) ||
            sessionManager.isInGuestMode()

    fun isRestricted(userInfo: UserDetails?): Boolean {
        return userInfo != null && userInfo.isEventMember && userInfo.hasRestriction()
    }
}
