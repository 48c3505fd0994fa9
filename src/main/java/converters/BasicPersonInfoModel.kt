package converters

import app.aggregation.AggregationData

/** A person of a community as the people lists hold it. */
data class BasicPersonInfoModel(
    val id: String,
    val userId: String?,
    val communityId: String,
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
    val userInfo: UserInfoModel?,
    val aggregation: AggregationData?,
    val type: String?,
)
