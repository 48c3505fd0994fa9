/*
 * A minimal user keyed by id; basicPersonInfo may be absent, and every person field inside it is
 * nullable.
 */
package com.dravono.apps.android.coreapi.fragment

data class BasicUserInfo(val id: String, val basicPersonInfo: BasicPersonInfo?) {
    data class BasicPersonInfo(
        val firstName: String?,
        val lastName: String?,
        val jobTitle: String?,
        val organization: String?,
        val photoUrl: String?,
        val userInfo: UserInfo?,
    )
    /**
     * Unlike BasicEventPersonInfo's wrapper, this one holds a non-null userInfo.
     */
    data class UserInfo(val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo)
}
