// Stand-in for the event platform's MeetingInvitationApiClient: answers from the in-memory backend.Backend store. The app calls none of
// its members yet.
package com.dravono.apps.core.data.graphql.core

import backend.Backend

class MeetingInvitationApiClient(private val backend: Backend)
