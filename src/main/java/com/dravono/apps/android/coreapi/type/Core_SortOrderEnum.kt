/*
 * Sort direction; ASC comes before DESC in ordinal order.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_SortOrderEnum { ASC, DESC, UNKNOWN__ }
