/*
 * A person as listed in an event: id and both names are required, everything else nullable.
 */
package com.dravono.apps.android.coreapi.fragment

data class BasicEventPersonInfo(
    val id: String,
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
    val userInfo: UserInfo?,
    val type: Type?,
    val aggregation: Aggregation?,
) {
    /**
     * Fully qualified because the nested UserInfo shadows the top-level fragment here; its inner
     * field may itself be null.
     */
    data class UserInfo(val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo?)
    data class Type(val value: String)
    data class Aggregation(val aggregation: PersonAggregation)
}
