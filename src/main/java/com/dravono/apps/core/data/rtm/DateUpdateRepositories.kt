/*
 * Three interfaces, each returning a Flow of date updates for one session, live stream or round
 * table, chosen by its id.
 */
package com.dravono.apps.core.data.rtm

import kotlinx.coroutines.flow.Flow
import updates.LiveStreamDateUpdate
import updates.RoundTableDateUpdate
import updates.SessionDateUpdate

interface SessionRtmRepository {
    fun observeSessionDateUpdates(sessionId: String): Flow<SessionDateUpdate>
}

interface LiveStreamRtmRepository {
    fun observeStreamDateUpdates(streamId: String): Flow<LiveStreamDateUpdate>
}

interface RoundTableRtmRepository {
    fun observeRoundTableDateUpdates(roundTableId: String): Flow<RoundTableDateUpdate>
}
