/*
 * Whether a planning list renders as a grid or as a list.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_EventPlanningListViewDisplayMode { GRID, LIST, UNKNOWN__ }
