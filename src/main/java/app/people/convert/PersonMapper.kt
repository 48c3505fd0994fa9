/*
 * Maps BasicPersonInfoModel objects into PersonInfo for either a community or an event context.
 * The event path derives a connection state from user details via PersonStatusConverter, while the
 * community path leaves it null. Aggregation and type pass through unchanged.
 */
package app.people.convert

import app.people.context.ConnectionStatusDetail
import app.people.model.ConnectionState
import app.people.model.PersonInfo
import app.people.model.PersonProfile
import converters.BasicPersonInfoModel
import converters.PresenceStatus
import javax.inject.Inject

class PersonMapper @Inject constructor(
    private val personStatusConverter: PersonStatusConverter
) {

    /**
     * The caller supplies the status instead of it being computed here, so each entry point
     * decides whether a connection state is available.
     */
    private fun createPersonModel(
        basicPersonInfo: BasicPersonInfoModel,
        personContext: ConnectionStatusDetail,
        status: ConnectionState?
    ) = PersonInfo(
        id = basicPersonInfo.id,
        userId = basicPersonInfo.userId,
        connectionStatusContext = personContext,
        profile = PersonProfile(
            firstName = basicPersonInfo.firstName,
            lastName = basicPersonInfo.lastName,
            jobTitle = basicPersonInfo.jobTitle,
            organization = basicPersonInfo.organization,
            photoUrl = basicPersonInfo.photoUrl
        ),
        connectionState = status,
        isOnline = basicPersonInfo.userInfo?.presenceStatus == PresenceStatus.ONLINE,
        aggregation = basicPersonInfo.aggregation,
        type = basicPersonInfo.type
    )

    /**
     * The community id is read from the model itself, so no extra argument is needed.
     * connectionState is null even when user details are present.
     */
    fun mapPersonInfo(personInfo: BasicPersonInfoModel): PersonInfo = createPersonModel(
        basicPersonInfo = personInfo,
        personContext = ConnectionStatusDetail.Community(personInfo.communityId),
        status = null
    )

    fun mapPersonInfoForEvent(
        personInfo: BasicPersonInfoModel,
        eventId: String
    ): PersonInfo {
        return createPersonModel(
            basicPersonInfo = personInfo,
            personContext = ConnectionStatusDetail.Event(eventId),
            status = personInfo
                .userInfo
                ?.userDetails
                ?.let(personStatusConverter::toPersonStatusFromDetails)
        )
    }

}
