/*
 * Chooses the zone in which an event's times are shown, using the cached event and falling back to
 * the device zone.
 */
package com.dravono.apps.core.data.model.timezone

import com.dravono.apps.core.data.EventRepository
import java.time.ZoneId
import javax.inject.Inject

/** The time zone an event's times are shown in. */
data class TimezoneSetting(val timezone: ZoneId)

/** The event's own zone, unless the event shows times in the device's zone or has none. */
class TimezoneSettingUseCase @Inject constructor(private val eventRepository: EventRepository) {
    suspend fun getTimezoneSetting(eventId: String): TimezoneSetting {
        val event = eventRepository.getCachedEvent(eventId)
        // The result is null when the event isn't cached, uses the device zone, has no timezone,
        // or names a zone that ZoneId.of rejects.
        val zone = event?.timezone?.takeUnless { event.isDeviceTimezone }
            ?.let { runCatching { ZoneId.of(it) }.getOrNull() }
        // For example, "Europe/Paris" with isDeviceTimezone false gives Europe/Paris, and an id
        // that can't be parsed gives systemDefault.
        return TimezoneSetting(zone ?: ZoneId.systemDefault())
    }
}
