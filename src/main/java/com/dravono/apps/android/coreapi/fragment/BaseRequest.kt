package com.dravono.apps.android.coreapi.fragment

/** A connection request between two users. */
data class BaseRequest(val id: String, val fromUserId: String, val toUserId: String, val createdAt: String)
