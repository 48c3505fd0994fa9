package com.dravono.apps.core.data.db.room.model.event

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
)
