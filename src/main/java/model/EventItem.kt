/*
 * Keeps every field except id private and exposes each one through a function of the same name.
 * Callers therefore write title() rather than reading a property, in Kotlin and Java alike.
 */
package model

import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.EventGroupType
import java.time.ZonedDateTime

/** An event as a row of the community's event list. */
data class EventItem(
    val id: String,
    private val title: String,
    private val imageUrl: String?,
    private val startDate: ZonedDateTime,
    private val endDate: ZonedDateTime,
    private val eventType: EventType,
    private val groupType: EventGroupType,
) {
    fun title() = title
    fun imageUrl() = imageUrl
    fun startDate() = startDate
    fun endDate() = endDate
    fun eventType() = eventType
    fun groupType() = groupType
}
