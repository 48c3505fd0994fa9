/*
 * A page of a program list: sessions with their agenda-conflict info, paging state, a total count,
 * the display mode, and optional recommended sessions.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfoWithBasicAgendaConflict
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode

class ProgramListQuery {
    data class Data(val data: View)
    data class View(val recommended: Recommended?, val program: Program, val displayMode: Core_EventPlanningListViewDisplayMode)
    /**
     * Both the recommended block and its node list may be null.
     */
    data class Recommended(val nodes: List<Node>?)
    data class Program(val pageInfo: PageInfo, val nodes: List<Node>, val totalCount: Int)
    data class PageInfo(val pageInfoBis: PageInfoBis)
    /**
     * Node and PageInfo are also used by ProgramCursorQuery.
     */
    data class Node(val programBasicInfoWithBasicAgendaConflict: ProgramBasicInfoWithBasicAgendaConflict)
}
