/*
 * How an event takes registrations: its kind, whether registration is open, and an optional URL.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_EventRegistrationTypeEnum

data class RegistrationSettings(
    val type: Core_EventRegistrationTypeEnum,
    val isRegistrationOpen: Boolean,
    val registrationUrl: String?,
)
