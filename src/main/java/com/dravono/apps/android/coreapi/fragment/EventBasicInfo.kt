/*
 * An event's summary: title, a zoned start and end, type and registration rules, with its views
 * nested one level down under contents.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import java.time.ZonedDateTime

data class EventBasicInfo(
    val id: String,
    val title: String,
    val beginsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val bannerUrl: String?,
    val type: Core_EventTypeEnum,
    val timezone: String?,
    val slug: String?,
    val userStatus: UserStatus?,
    val registrationSettings: RegistrationSettings,
    val contents: Contents,
) {
    /**
     * The wrapper may be null, but once present both flags are always set.
     */
    data class UserStatus(val isAdmin: Boolean, val isAttending: Boolean)
    /**
     * Qualified because the nested RegistrationSettings shadows the top-level fragment of the same
     * name.
     */
    data class RegistrationSettings(
        val registrationSettings: com.dravono.apps.android.coreapi.fragment.RegistrationSettings,
    )
    /**
     * The views in the order given; each wraps an EventViewFragment, so type and tabs are read
     * from there.
     */
    data class Contents(val views: List<View>)
    data class View(val eventViewFragment: EventViewFragment)
}
