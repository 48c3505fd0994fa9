package com.dravono.apps.core.data.repository

import com.dravono.apps.core.data.graphql.core.CoreCommunityApiClient
import community.CommunityApiToDomainModelConverter
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Built by its checked-in factory; nothing calls a member yet. */
class CommunityRepository @Inject constructor(
    private val coreCommunityApiClient: CoreCommunityApiClient,
    private val communityApiToDomainModelConverter: CommunityApiToDomainModelConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
)
