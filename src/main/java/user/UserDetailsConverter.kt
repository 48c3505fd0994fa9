/*
 * Copies the five relationship flags of the API's user info one to one into UserDetails.
 */
package user

import com.dravono.apps.android.coreapi.fragment.UserInfo
import javax.inject.Inject

/** Reads how the signed-in user relates to a person from the API's user info. */
class UserDetailsConverter @Inject constructor() {
    /**
     * No flag is derived or combined with another. Each keeps the value the API reports.
     */
    fun convert(userInfo: UserInfo) = UserDetails(
        isUser = userInfo.isUser,
        isSelf = userInfo.isSelf,
        isConnected = userInfo.isConnected,
        hasReceivedRequest = userInfo.hasReceivedRequest,
        hasSentRequest = userInfo.hasSentRequest,
    )
}
