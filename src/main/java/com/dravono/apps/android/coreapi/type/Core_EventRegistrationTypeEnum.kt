/*
 * Registration kinds an event can have, as read through RegistrationSettings.type.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventRegistrationTypeEnum { OPEN, PRIVATE, EXTERNAL, UNKNOWN__ }
