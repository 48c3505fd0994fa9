package com.dravono.apps.core.ui.model

import java.io.Serializable

/** A company as the company pages edit it. */
data class Company(
    val id: String,
    val name: String?,
    val address: String?,
    val website: String?,
    val city: String?,
    val country: String?,
    val phone: String?,
    val email: String?,
    val logoUrl: String?,
) : Serializable
