/*
 * A page request that goes after an optional cursor or before a required one, with a limit.
 */
package com.dravono.apps.core.data

sealed class PagingParams {
    abstract val limit: Int

    data class After(val afterCursor: String?, override val limit: Int) : PagingParams()
    data class Before(val beforeCursor: String, override val limit: Int) : PagingParams()
}
