/*
 * Event phases, used by Core_EventsFilterInput to filter the event list.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventStatusEnum { UPCOMING, ON_GOING, PAST, UNKNOWN__ }
