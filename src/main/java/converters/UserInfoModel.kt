/*
 * Pairs user details with presence; toString prints the label UserInfo.
 */
package converters

import user.UserDetails

data class UserInfoModel(
    val userDetails: UserDetails,
    val presenceStatus: PresenceStatus
) {
    override fun toString(): String = "UserInfo(userDetails=$userDetails, presenceStatus=$presenceStatus)"
}
