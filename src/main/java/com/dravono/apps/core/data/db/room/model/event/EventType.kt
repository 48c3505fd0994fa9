/*
 * Whether an event takes place in person, online or both.
 */
package com.dravono.apps.core.data.db.room.model.event

enum class EventType { PHYSICAL, VIRTUAL, HYBRID }
