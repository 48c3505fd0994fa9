package users

import com.dravono.apps.android.coreapi.fragment.UserInfo
import javax.inject.Inject
import people.UserDetails

/** A person's roles in the event, read from the API's user info. */
class UserDetailsConverter @Inject constructor() {
    fun convert(userInfo: UserInfo) = UserDetails(
        isEventMember = userInfo.isEventMember,
        isDeleted = userInfo.isDeleted,
        isEventAdmin = userInfo.isEventAdmin,
        isEventOrganizer = userInfo.isEventOrganizer,
        isEventStaff = userInfo.isEventStaff,
    )
}
