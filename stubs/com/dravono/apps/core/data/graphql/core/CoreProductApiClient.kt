// Stand-in for the event platform's CoreProductApiClient: answers from the in-memory backend.Backend store. Nothing in this slice
// calls a member yet.
package com.dravono.apps.core.data.graphql.core

import backend.Backend

class CoreProductApiClient(private val backend: Backend)
