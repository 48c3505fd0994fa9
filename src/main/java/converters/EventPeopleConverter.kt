package converters

import app.aggregation.AggregationConverter
import app.aggregation.AggregationData
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import javax.inject.Inject

/** A person of an event as the people lists hold it. */
data class EventPersonItem(
    val id: String,
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
    val userInfo: UserInfoModel?,
    val aggregation: AggregationData?,
    val type: String?,
)

class EventPeopleConverter @Inject constructor(
    private val userInfoConverter: UserInfoConverter,
    private val aggregationConverter: AggregationConverter,
) {
    fun convert(people: List<BasicEventPersonInfo>): List<EventPersonItem> = people.map {
        EventPersonItem(
            it.id, it.userId, it.firstName, it.lastName, it.jobTitle, it.organization, it.photoUrl,
            userInfoConverter.convert(it.userInfo?.userInfo), it.aggregation?.aggregation?.let(aggregationConverter::convert), it.type?.value,
        )
    }
}
