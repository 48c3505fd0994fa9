/*
 * A person with a profile, an online flag and the context of their connection state; the user id,
 * state, type and aggregation may be null.
 */
package app.people.model

import app.aggregation.AggregationData
import app.people.context.ConnectionStatusDetail

data class PersonInfo(
    val id: String,
    val userId: String?,
    val connectionStatusContext: ConnectionStatusDetail,
    val profile: PersonProfile,
    val connectionState: ConnectionState?,
    val isOnline: Boolean,
    val type: String?,
    val aggregation: AggregationData?,
)
