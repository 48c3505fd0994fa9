package com.dravono.apps.core.data.db.room.model.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An event kept on the device. */
@Entity(tableName = "events")
data class Event(
    @PrimaryKey val id: String,
    val title: String,
    val timezone: String?,
    val isDeviceTimezone: Boolean,
    val toggledTimezoneDisplay: Boolean,
    /** The my-visits tabs the event offers, by name. */
    val tabs: List<String>? = null,
    /** Whether the signed-in user attends the event. */
    @ColumnInfo(defaultValue = "0") val isAttending: Boolean = false,
)
