package com.dravono.apps.core.data.repository

import com.dravono.apps.core.data.graphql.core.MeetingInvitationApiClient
import invitation.InvitablePeopleConverter
import com.dravono.apps.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Built by its checked-in factory; nothing calls a member yet. */
class MeetingInvitationRepository @Inject constructor(
    private val meetingInvitationApiClient: MeetingInvitationApiClient,
    private val invitablePeopleConverter: InvitablePeopleConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
)
