/*
 * A person's public profile: all text fields are nullable, userInfo is required and company is
 * optional.
 */
package com.dravono.apps.android.coreapi.fragment

data class PublicPerson(
    val firstName: String?,
    val lastName: String?,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
    val biography: String?,
    val userInfo: UserInfo,
    val company: Company?,
) {
    /**
     * Both nested wrappers shadow top-level fragments of the same names, hence the qualified
     * types.
     */
    data class UserInfo(val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo)
    data class Company(val company: com.dravono.apps.android.coreapi.fragment.Company)
}
