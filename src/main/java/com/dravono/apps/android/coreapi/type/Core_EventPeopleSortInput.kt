/*
 * A sort key with a direction that is ascending unless set otherwise.
 */
package com.dravono.apps.android.coreapi.type

data class Core_EventPeopleSortInput(val field: Core_EventPeopleListViewSort, val ascending: Boolean = true)
