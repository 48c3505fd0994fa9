/*
 * One program with its basic info and, when withEvent is present, the exhibitors of that event.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class ProgramQuery {
    data class Data(val program: Program)
    data class Program(val programBasicInfo: ProgramBasicInfo, val withEvent: WithEvent?)
    /**
     * Entries of exhibitorList may themselves be null.
     */
    data class WithEvent(val exhibitorList: List<ExhibitorList?>)
    data class ExhibitorList(val basicEventExhibitorInfo: BasicEventExhibitorInfo)
}
