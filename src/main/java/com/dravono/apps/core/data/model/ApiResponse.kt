/*
 * Holds one page of server list results, with its cursors and a total. The getters give the fields
 * other names, and map converts the items while keeping the paging data.
 */
package com.dravono.apps.core.data.model

/** One page of a list from the server, with what is needed to ask for the next one. */
data class ApiResponse<T>(
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val pageInfoStartCursor: String?,
    val nextCursor: String?,
    val total: Int,
    val nextOffsetCursor: String?,
    val data: List<T>
) {
    /**
     * The aliases store nothing: endCursor reads nextCursor, and startCursor reads
     * pageInfoStartCursor.
     */
    val items: List<T> get() = data
    val hasNextPage: Boolean get() = hasNext
    val hasPreviousPage: Boolean get() = hasPrevious
    val startCursor: String? get() = pageInfoStartCursor
    val endCursor: String? get() = nextCursor
    val totalCount: Int get() = total

    /**
     * Every paging field, nextOffsetCursor included, is kept as it is; only data is mapped, in
     * order.
     */
    fun <R> map(transform: (T) -> R): ApiResponse<R> =
        ApiResponse(hasNext, hasPrevious, pageInfoStartCursor, nextCursor, total, nextOffsetCursor, data.map(transform))
}
