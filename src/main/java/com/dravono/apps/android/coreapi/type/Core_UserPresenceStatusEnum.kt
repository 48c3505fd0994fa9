/*
 * Presence states, as carried by UserInfo.presenceStatus.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_UserPresenceStatusEnum { ONLINE, OFFLINE, UNKNOWN__ }
