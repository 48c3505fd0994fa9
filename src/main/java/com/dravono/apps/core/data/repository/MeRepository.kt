package com.dravono.apps.core.data.repository

import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.graphql.core.AuthorizationAccessApiClient
import com.dravono.apps.core.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import person.MeDataConverter

/** The signed-in user's own data; built by MeRepositoryFactory, with no caller in the app yet. */
class MeRepository(
    private val coreApolloClient: CoreApiClient,
    private val authorizationApolloClient: AuthorizationAccessApiClient,
    private val userRepository: CoreDataRepository,
    private val meDataConverter: MeDataConverter,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
)
