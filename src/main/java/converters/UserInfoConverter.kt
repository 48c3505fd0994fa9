/*
 * Turns an optional UserInfo fragment into a UserInfoModel. The user details and the presence
 * status come from the injected converters. A null fragment yields null.
 */
package converters

import com.dravono.apps.android.coreapi.fragment.UserInfo
import user.UserDetailsConverter
import javax.inject.Inject

class UserInfoConverter @Inject constructor(
    private val userPresenceStatusConverter: UserPresenceStatusConverter,
    private val userDetailsConverter: UserDetailsConverter
) {
    fun convert(userInfo: UserInfo?): UserInfoModel? {
        return userInfo?.let {
            UserInfoModel(
                userDetails = userDetailsConverter.convert(userInfo),
                presenceStatus = userPresenceStatusConverter.convert(it.presenceStatus)
            )
        }
    }
}
