/*
 * Page state with a single nullable next cursor and a total edge count.
 */
package com.dravono.apps.android.coreapi.fragment

data class PageInfo(val hasNextPage: Boolean, val hasPreviousPage: Boolean, val nextCursor: String?, val totalEdges: Int)
