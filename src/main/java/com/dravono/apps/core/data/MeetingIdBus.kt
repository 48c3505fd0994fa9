/*
 * Broadcasts meeting IDs through an app-wide singleton to whichever collectors are active when an
 * ID is sent; nothing is replayed to later collectors.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.di.AppSingleton
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@AppSingleton
class MeetingIdBus @Inject constructor() {
    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails; a slow collector can miss
     * an older ID when a newer one arrives.
     */
    private val meetingIds = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Exposes a read-only view, so only emitMeetingId can send.
     */
    val meetingIdFlow: Flow<String>
        get() = meetingIds.asSharedFlow()

    fun emitMeetingId(meetingId: String) {
        meetingIds.tryEmit(meetingId)
    }
}
