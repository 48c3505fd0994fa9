/*
 * Keeps the latest reported position in a state flow that readers either poll or collect.
 */
package com.dravono.apps.maps.positioning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import locationservice.UserPoint
import javax.inject.Inject

/** The user's last indoor position, as the position provider reports it. */
class UserPositionRepository @Inject constructor() {
    private val positions = MutableStateFlow<UserPoint?>(null)

    val lastPosition: UserPoint? get() = positions.value

    /**
     * Collectors get the current value first; an equal repeated value is not emitted again.
     */
    fun positionUpdates(): Flow<UserPoint?> = positions

    fun onPosition(point: UserPoint?) {
        positions.value = point
    }
}
