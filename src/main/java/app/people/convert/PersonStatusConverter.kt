/*
 * Reduces a user's relationship flags to one ConnectionState, using the same rule set for the
 * UserInfo fragment and for the UserDetails model.
 */
package app.people.convert

import app.people.model.ConnectionState
import user.UserDetails
import com.dravono.apps.android.coreapi.fragment.UserInfo
import javax.inject.Inject

class PersonStatusConverter @Inject constructor() {
    /**
     * Checks run in order and the first true flag wins. For example, a connected user who also has
     * a sent request yields CONNECTED, and a non-user yields null.
     */
    fun toPersonStatus(userInfo: UserInfo) = when {
        !userInfo.isUser -> null
        userInfo.isSelf -> ConnectionState.SELF
        userInfo.isConnected -> ConnectionState.CONNECTED
        userInfo.hasReceivedRequest -> ConnectionState.INVITED
        userInfo.hasSentRequest -> ConnectionState.PENDING
        else -> ConnectionState.NOT_CONNECTED
    }

    fun toPersonStatusFromDetails(userDetails: UserDetails) = when {
        !userDetails.isUser -> null
        userDetails.isSelf -> ConnectionState.SELF
        userDetails.isConnected -> ConnectionState.CONNECTED
        userDetails.hasReceivedRequest -> ConnectionState.INVITED
        userDetails.hasSentRequest -> ConnectionState.PENDING
        else -> ConnectionState.NOT_CONNECTED
    }
}
