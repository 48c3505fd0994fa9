/*
 * Streams the agenda conflicts for one session of an event. Each API response is converted by the
 * injected converter, and flowOn runs that work on the IO dispatcher.
 */
package com.dravono.apps.core.data.repository

import app.meetings.UserAgendaConflictsData
import app.meetings.UserAgendaConflictsDataConverter
import com.dravono.apps.core.data.graphql.core.CoreSessionApolloClient
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SessionConflictsRepository @Inject constructor(
    private val apolloClient: CoreSessionApolloClient,
    private val userAgendaConflictsConverter: UserAgendaConflictsDataConverter,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * If the response has no withEvent, the safe call hands the converter null conflicts instead
     * of throwing, and the converter decides the emitted value.
     */
    fun observeUserAgendaConflicts(eventId: String, sessionId: String): Flow<UserAgendaConflictsData?> {
        return apolloClient.observeSessionUserAgendaConflicts(
            eventId,
            sessionId
        ).map { data ->
            userAgendaConflictsConverter.convertSessionUserAgendaConflicts(
                eventId,
                data.response.withEvent?.userAgendaConflicts
            )
        }.flowOn(ioDispatcher)
    }
}
