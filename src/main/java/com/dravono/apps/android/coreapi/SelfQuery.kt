/*
 * The signed-in user's profile; email, job title and organization may be missing.
 */
package com.dravono.apps.android.coreapi

class SelfQuery {
    data class Data(val me: Me)
    data class Me(
        val id: String, val firstName: String, val lastName: String, val email: String?,
        val jobTitle: String?, val organization: String?,
    )
}
