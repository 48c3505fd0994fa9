/*
 * Response of rating a session: the session's basic info.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class RateSessionMutation {
    data class Data(val session: Session)
    data class Session(val programBasicInfo: ProgramBasicInfo)
}
