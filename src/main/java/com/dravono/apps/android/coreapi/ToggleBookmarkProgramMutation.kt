/*
 * Response of toggling a session bookmark: the session's basic info.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class ToggleBookmarkProgramMutation {
    data class Data(val planning: Planning)
    data class Planning(val programBasicInfo: ProgramBasicInfo)
}
