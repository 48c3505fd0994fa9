package com.dravono.apps.android.coreapi.fragment

/** A request sent to the signed-in user: a meeting invitation (with [meetingId]) or a connection request. */
data class RequestInfo(
    val id: String,
    val senderId: String,
    val senderName: String,
    val meetingId: String?,
    val meetingTitle: String?,
    val createdAt: String
)
