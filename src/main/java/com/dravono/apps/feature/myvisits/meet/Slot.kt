package com.dravono.apps.feature.myvisits.meet

import java.io.Serializable
import java.time.ZonedDateTime

/** A bookable meeting slot of an event. */
data class Slot(val id: String, val eventId: String, val startDate: ZonedDateTime, val endDate: ZonedDateTime) : Serializable
