/*
 * Turns a paging request into the API's cursor input: forward pages use after and first, and
 * backward pages use before and last.
 */
package com.dravono.apps.core.data.graphql

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.core.data.PagingParams
import javax.inject.Inject

/** Held by ProductRepository and EventApiRepository: a page request as the API's cursor input. */
class CursorDataToPaginationInputConverter @Inject constructor() {
    /**
     * A null afterCursor leaves after absent, so the request carries no start cursor. beforeCursor
     * is always marked present. In both cases limit is sent as first or last.
     */
    fun convert(params: PagingParams): Core_CursorPaginationInput = when (params) {
        is PagingParams.After -> Core_CursorPaginationInput(after = Optional.presentIfNotNull(params.afterCursor), first = Optional.present(params.limit))
        is PagingParams.Before -> Core_CursorPaginationInput(before = Optional.present(params.beforeCursor), last = Optional.present(params.limit))
    }
}
