/*
 * Runs PersonEditPermissions against TestGraph's session manager, checking canEditProfile and
 * isRestricted for variations of one UserDetails value and for guest mode.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.data.TestGraph
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.UserDetails

@RunWith(RobolectricTestRunner::class)
class PersonEditPermissionsTest : TestGraph() {
    private val permissions = PersonEditPermissions(sessionManager)
    /**
     * A member with only the first of five flags set; each copy below changes one or two named
     * flags from this baseline.
     */
    private val member = UserDetails(true, false, false, false, false)

    @Test
    fun onlyAPlainLiveMemberMayEditAndStaffRolesAreRestricted() {
        assertTrue(permissions.canEditProfile(member))
        assertFalse(permissions.canEditProfile(member.copy(isDeleted = true)))
        assertFalse(permissions.canEditProfile(member.copy(isEventStaff = true)))
        assertFalse(permissions.canEditProfile(null))
        assertTrue(permissions.isRestricted(member.copy(isEventOrganizer = true)))
        // A non-member admin is not restricted, while an organizer who is a member is.
        assertFalse(permissions.isRestricted(member.copy(isEventMember = false, isEventAdmin = true)))
    }

    @Test
    fun guestModeMayAlwaysEdit() {
        // In guest mode canEditProfile returns true even for null details, which are refused
        // outside guest mode.
        sessionManager.startGuestMode()
        assertTrue(permissions.canEditProfile(null))
    }
}
