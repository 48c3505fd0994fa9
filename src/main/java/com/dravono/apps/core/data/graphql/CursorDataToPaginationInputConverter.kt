package com.dravono.apps.core.data.graphql

import javax.inject.Inject

/** Held by ProductRepository and EventRepository2. */
class CursorDataToPaginationInputConverter @Inject constructor()
