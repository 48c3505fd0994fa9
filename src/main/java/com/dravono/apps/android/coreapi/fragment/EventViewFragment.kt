/*
 * One view of an event; tabs defaults to null, not to an empty list.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_EventViewTypeEnum

data class EventViewFragment(val id: String, val name: String, val type: Core_EventViewTypeEnum, val tabs: List<String>? = null)
