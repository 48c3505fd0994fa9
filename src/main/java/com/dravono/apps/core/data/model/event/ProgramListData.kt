/*
 * Bundles a page of programs with optional recommendations and a flag for laying them out as a
 * grid.
 */
package com.dravono.apps.core.data.model.event

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfoWithBasicAgendaConflict
import com.dravono.apps.core.data.model.ApiResponse

/**
 * Only program carries paging cursors; recommendations is a plain list.
 */
data class ProgramListData(
    val program: ApiResponse<ProgramBasicInfoWithBasicAgendaConflict>,
    val recommendations: List<ProgramBasicInfoWithBasicAgendaConflict>?,
    val isGrid: Boolean,
)
