// Stand-in for the event platform's CoreCommunityApiClient: answers from the in-memory backend.Backend store. The app calls none of
// its members yet.
package com.dravono.apps.core.data.graphql.core

import backend.Backend

class CoreCommunityApiClient(private val backend: Backend)
