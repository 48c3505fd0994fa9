/*
 * Defines a closed set of statuses: a LabelStatus (a styled Label or None) or an ActionStatus
 * carrying the ActionSection to show. A when over them needs no else branch.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravono.apps.core.ui.model.meetings.ActionSection

/** The user's side of a meeting: a status label, accept/decline actions, or nothing. */
sealed interface ParticipantStatus

sealed class LabelStatus : ParticipantStatus {
    /** [args] fills the label text's one format argument. */
    data class Label(val style: LabelStyle, val args: Any?) : LabelStatus()
    object None : LabelStatus()
}

data class ActionStatus(val actionSection: ActionSection) : ParticipantStatus

/**
 * Ties together the label's text, colour and icon resources.
 */
data class LabelStyle(@StringRes val textRes: Int, @ColorRes val colorRes: Int, @DrawableRes val iconRes: Int)
