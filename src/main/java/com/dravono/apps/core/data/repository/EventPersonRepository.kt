/*
 * Exposes person data from the core API client as flows or as one-shot suspend results. The
 * observe methods map each API emission to domain types through the injected converters, and
 * flowOn moves that upstream work onto the IO dispatcher. The get methods return the client's
 * first emission without converting it.
 */
package com.dravono.apps.core.data.repository

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.core.data.graphql.core.CorePersonApiClient
import com.dravono.apps.core.di.IoDispatcher
import converters.PeopleList
import converters.PeopleListMapper
import person.EventPersonApiToDomainDataConverter
import person.EventPersonInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class EventPersonRepository @Inject constructor(
    private val corePersonApiClient: CorePersonApiClient,
    private val eventPersonConverter: EventPersonApiToDomainDataConverter,
    private val peopleListConverter: PeopleListMapper,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The nullable eventId goes to both the client and the converter, so each emission is
     * converted for the event it was fetched for.
     */
    fun observePerson(personId: String, eventId: String?): Flow<EventPersonInfo?> =
        corePersonApiClient.observeEventPerson(
            personId = personId,
            eventId = eventId
        ).map { data -> eventPersonConverter.convert(data, eventId) }.flowOn(ioDispatcher)

    suspend fun getBasicPersonInfo(userId: String, communityId: String): BasicEventPersonInfo? {
        // first() suspends until the client emits once, then cancels the flow. If the flow
        // completes without emitting, it throws NoSuchElementException.
        return corePersonApiClient.fetchBasicPersonInfo(userId, communityId).first()
    }

    /**
     * Reads one emission the same way as getBasicPersonInfo, but keys the lookup by event instead
     * of community.
     */
    suspend fun getEventPersonInfo(userId: String, eventId: String): BasicEventPersonInfo? {
        return corePersonApiClient.fetchEventPersonInfo(userId, eventId).first()
    }

    /**
     * Forwards all arguments to the client unchanged and in order; the mapper reuses only eventId.
     */
    fun observePeopleList(
        eventId: String?,
        viewId: String,
        after: String?,
        search: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        includeFilters: Boolean,
        includeSelf: Boolean,
        sort: Core_EventPeopleSortInput?
    ): Flow<PeopleList> = corePersonApiClient.observePeopleList(
        eventId,
        viewId,
        after,
        search,
        filters,
        includeFilters,
        includeSelf,
        sort
    ).map { data -> peopleListConverter.mapContent(data, eventId) }.flowOn(ioDispatcher)

}
