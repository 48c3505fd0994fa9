// Stand-in for the event platform's CoreSlotsApi: answers from the in-memory backend.Backend store. The app calls none of
// its members yet.
package com.dravono.apps.core.data.graphql.core

import backend.Backend

class CoreSlotsApi(private val backend: Backend)
