package com.dravono.apps.android.coreapi.type

/** Keeps the people whose value for filter [filterId] is one of [values]. */
data class Core_EventPeopleListViewFilterInput(val filterId: String, val values: List<String>)
