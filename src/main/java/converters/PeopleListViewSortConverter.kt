/*
 * Maps the API sort enum onto PeopleListViewSort, keeping DEFAULT, NAME and CREATED_AT and folding
 * every other value into UNKNOWN.
 */
package converters

import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import javax.inject.Inject

class PeopleListViewSortConverter @Inject constructor() {
    fun convert(type: Core_EventPeopleListViewSort): PeopleListViewSort = when (type) {
        Core_EventPeopleListViewSort.DEFAULT -> PeopleListViewSort.DEFAULT
        Core_EventPeopleListViewSort.NAME -> PeopleListViewSort.NAME
        Core_EventPeopleListViewSort.CREATED_AT -> PeopleListViewSort.CREATED_AT
        // TYPE and RECOMMENDATION have no app-side order. Because this when has no else branch, a
        // new API constant stops compilation until it is mapped.
        Core_EventPeopleListViewSort.TYPE -> PeopleListViewSort.UNKNOWN
        Core_EventPeopleListViewSort.RECOMMENDATION -> PeopleListViewSort.UNKNOWN
        Core_EventPeopleListViewSort.UNKNOWN__ -> PeopleListViewSort.UNKNOWN
    }
}
