package common

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import javax.inject.Inject
import paging.PagedData

/** Converts the API's page info of a list; built for ProductList and ProductPage. */
class PaginationDataConverter @Inject constructor() {
    fun <T> convert(items: List<T>, pageInfo: PageInfoBis, total: Int) = PagedData(
        PagedData.PageInfo(pageInfo.hasNextPage, pageInfo.hasPreviousPage, pageInfo.startCursor, pageInfo.endCursor, total), items
    )
}
