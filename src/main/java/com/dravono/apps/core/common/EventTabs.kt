package com.dravono.apps.core.common

import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType

/** The tabs the app knows, in the event's order, each once; null when none is known. */
fun List<String>.normalize(): List<MyVisitTabType>? =
    mapNotNull { name -> MyVisitTabType.values().find { it.name.equals(name.trim(), ignoreCase = true) } }.distinct().ifEmpty { null }
