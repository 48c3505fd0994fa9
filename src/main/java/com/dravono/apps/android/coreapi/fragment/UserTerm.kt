/*
 * A term with a title, optional content and a required flag.
 */
package com.dravono.apps.android.coreapi.fragment

data class UserTerm(val id: String, val title: String, val content: String?, val isRequired: Boolean)
