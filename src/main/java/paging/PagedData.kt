/*
 * Generic page wrapper: the content list plus cursors in both directions and a total count.
 */
package paging

/** A page of [edgesContent] with its paging state. */
data class PagedData<T>(val pageInfo: PageInfo, val edgesContent: List<T>) {
    data class PageInfo(val hasNextPage: Boolean, val hasPreviousPage: Boolean, val startCursor: String?, val endCursor: String?, val total: Int)
}
