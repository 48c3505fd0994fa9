// Stand-in for the event platform's CoreCommunityApiClient: answers from the in-memory backend.Backend store. Nothing in this slice
// calls a member yet.
package com.dravono.apps.core.data.graphql.core

import backend.Backend

class CoreCommunityApiClient(private val backend: Backend)
