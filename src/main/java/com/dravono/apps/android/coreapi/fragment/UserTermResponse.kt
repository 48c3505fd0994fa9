/*
 * The user's answer to one term, referenced by term id.
 */
package com.dravono.apps.android.coreapi.fragment

data class UserTermResponse(val userTermId: String, val isAccepted: Boolean)
