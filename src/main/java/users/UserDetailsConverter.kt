/*
 * Builds event-role UserDetails from the API's user info, but only when that info describes the
 * signed-in user.
 */
package users

import com.dravono.apps.android.coreapi.fragment.UserInfo
import javax.inject.Inject
import people.UserDetails

/**
 * The signed-in user's roles in the event, read from the API's user info; null for anyone else, whose
 * profile the viewer may not edit.
 */
class UserDetailsConverter @Inject constructor() {
    /**
     * When isSelf is false the result is null, whatever the role flags say. Otherwise the five
     * role flags are copied unchanged.
     */
    fun convert(userInfo: UserInfo) = if (!userInfo.isSelf) null else UserDetails(
        isEventMember = userInfo.isEventMember,
        isDeleted = userInfo.isDeleted,
        isEventAdmin = userInfo.isEventAdmin,
        isEventOrganizer = userInfo.isEventOrganizer,
        isEventStaff = userInfo.isEventStaff,
    )
}
