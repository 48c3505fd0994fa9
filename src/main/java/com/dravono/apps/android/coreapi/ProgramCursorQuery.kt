/*
 * Reuses ProgramListQuery's PageInfo and Node types, so the first window is read the same way as
 * any program list page.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode

/** The first window of a program list around a time. */
class ProgramCursorQuery {
    data class Data(val data: View)
    data class View(val firstCursor: FirstCursor, val displayMode: Core_EventPlanningListViewDisplayMode)
    data class FirstCursor(val pageInfo: ProgramListQuery.PageInfo, val nodes: List<ProgramListQuery.Node>)
}
