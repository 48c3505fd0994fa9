package com.dravono.apps.core.data.db.room.model.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The tabs an event's my-visits screen shows, in order. */
@Parcelize
data class MyVisitsConfig(val tabs: List<MyVisitTabType>) : Parcelable
