/*
 * Two in-memory sets of the session ids being watched, one for streams and one for session pages.
 */
package com.dravono.apps.core.data.rtm

import javax.inject.Inject

/** The sessions whose stream the user is watching now. */
class WatchStreamRtmRepository @Inject constructor() {
    /**
     * Keeps insertion order. Adding an id twice keeps one entry, and removing an id that isn't
     * there does nothing.
     */
    private val watched = LinkedHashSet<String>()
    /**
     * A read-only view of the same set, so it reflects later additions and removals.
     */
    val watchedStreams: Set<String> get() = watched

    fun watchStream(sessionId: String) {
        watched += sessionId
    }

    fun leaveStreamIfBeingWatched(sessionId: String) {
        watched -= sessionId
    }
}

/** The sessions whose planning (the session page) the user is watching now. */
class WatchPlanningRtmRepository @Inject constructor() {
    private val watched = LinkedHashSet<String>()
    val watchedPlannings: Set<String> get() = watched

    fun watchPlanning(sessionId: String) {
        watched += sessionId
    }

    fun leavePlanningIfBeingWatched(sessionId: String) {
        watched -= sessionId
    }
}
