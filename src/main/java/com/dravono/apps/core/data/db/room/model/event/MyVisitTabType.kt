/*
 * The kinds of my-visits tab, which MyVisitsConfig lists in order; the only kind is the schedule.
 */
package com.dravono.apps.core.data.db.room.model.event

/** A tab of an event's my-visits screen. */
enum class MyVisitTabType {
    SCHEDULE
}
