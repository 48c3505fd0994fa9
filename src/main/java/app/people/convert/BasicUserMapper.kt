/*
 * Converts a BasicUserInfo fragment into a PersonModel. Missing name parts default to empty
 * strings, and the connection state and online flag come from the nested user info through
 * PersonStatusConverter.
 */
package app.people.convert

import app.people.model.PersonModel
import app.people.model.PersonProfile
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import javax.inject.Inject

class BasicUserMapper @Inject constructor(
    private val personStatusConverter: PersonStatusConverter
) {

    fun map(basicUserInfo: BasicUserInfo): PersonModel {

        val basicInfo = basicUserInfo.basicPersonInfo
        // Either level of nesting may be null. When it is, status stays null and isOnline is
        // false, because null never equals ONLINE.
        val userInfo = basicInfo?.userInfo?.userInfo

        val status = userInfo?.let(personStatusConverter::toPersonStatus)

        return PersonModel(
            id = basicUserInfo.id,
            profile = PersonProfile(
                firstName = basicInfo?.firstName ?: "",
                lastName = basicInfo?.lastName ?: "",
                jobTitle = basicInfo?.jobTitle,
                organization = basicInfo?.organization,
                photoUrl = basicInfo?.photoUrl
            ),
            connectionState = status,
            isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
        )
    }

}
