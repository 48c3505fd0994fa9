package com.dravono.apps.data.model

/** The signed-in user. */
data class SelfUser(
    val userId: String, val firstName: String, val lastName: String, val email: String?,
    val jobTitle: String? = null, val companyName: String? = null,
)
