/*
 * Builds PersonInfo values from BasicEventPersonInfo fragments and tags each with the community or
 * event it was loaded for. Both public methods feed one private builder. That builder hands the
 * connection state to PersonStatusConverter and any nested aggregation to AggregationConverter.
 */
package app.people.convert

import app.aggregation.AggregationConverter
import app.people.context.ConnectionStatusDetail
import app.people.model.PersonInfo
import app.people.model.PersonProfile
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import javax.inject.Inject

class EventPersonMapper @Inject constructor(
    private val personStatusConverter: PersonStatusConverter,
    private val aggregationConverter: AggregationConverter
) {

    /**
     * Unlike BasicUserMapper, names are copied as given with no empty-string defaults, and type is
     * reduced to its value property, or null when absent.
     */
    private fun createPersonModel(
        personInfo: BasicEventPersonInfo,
        personContext: ConnectionStatusDetail
    ): PersonInfo {

        // Null when the user info is missing or when the converter decides the entry is not a
        // user, so callers must accept a null connection state.
        val status = personInfo
            .userInfo
            ?.userInfo
            ?.let(personStatusConverter::toPersonStatus)

        return PersonInfo(
            id = personInfo.id,
            userId = personInfo.userId,
            connectionStatusContext = personContext,
            profile = PersonProfile(
                firstName = personInfo.firstName,
                lastName = personInfo.lastName,
                jobTitle = personInfo.jobTitle,
                organization = personInfo.organization,
                photoUrl = personInfo.photoUrl
            ),
            connectionState = status,
            isOnline = personInfo
                .userInfo
                ?.userInfo
                ?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
            type = personInfo.type?.value,
            aggregation = personInfo
                .aggregation
                ?.aggregation
                ?.let(aggregationConverter::convert)
        )
    }

    /**
     * The two entry points differ only in context: Community(communityId) here and Event(eventId)
     * below.
     */
    fun mapPersonInfoForCommunity(personInfo: BasicEventPersonInfo, communityId: String): PersonInfo {
        return createPersonModel(
            personInfo = personInfo,
            personContext = ConnectionStatusDetail.Community(communityId)
        )
    }

    fun mapPersonInfoForEvent(personInfo: BasicEventPersonInfo, eventId: String) =
        createPersonModel(personInfo = personInfo, personContext = ConnectionStatusDetail.Event(eventId))

}
