/*
 * A company profile in which only id and the viewer's isAdmin flag are guaranteed; tags may be
 * null rather than empty.
 */
package com.dravono.apps.android.coreapi.fragment

data class Company(
    val id: String,
    val name: String?,
    val description: String?,
    val website: String?,
    val industry: String?,
    val logoUrl: String?,
    val size: String?,
    val tags: List<String>?,
    val isAdmin: Boolean,
)
