/*
 * Relationship flags between the viewer and a user, plus presence. The event-role flags have
 * defaults, so when omitted isEventMember is true and the other four are false.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

data class UserInfo(
    val isUser: Boolean,
    val isSelf: Boolean,
    val isConnected: Boolean,
    val hasReceivedRequest: Boolean,
    val hasSentRequest: Boolean,
    val presenceStatus: Core_UserPresenceStatusEnum,
    val isEventMember: Boolean = true,
    val isDeleted: Boolean = false,
    val isEventAdmin: Boolean = false,
    val isEventOrganizer: Boolean = false,
    val isEventStaff: Boolean = false,
)
