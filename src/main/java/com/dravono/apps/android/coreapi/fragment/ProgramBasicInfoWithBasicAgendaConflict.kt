/*
 * A program entry paired with the number of agenda items that conflict with it.
 */
package com.dravono.apps.android.coreapi.fragment

data class ProgramBasicInfoWithBasicAgendaConflict(val programBasicInfo: ProgramBasicInfo, val conflictCount: Int)
