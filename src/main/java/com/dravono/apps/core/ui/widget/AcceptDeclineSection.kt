/*
 * Three single-instance states, so a when over them is exhaustive without an else.
 */
package com.dravono.apps.core.ui.widget

/** What an [AcceptDeclineView] shows: nothing, the accept/decline buttons, or progress. */
sealed class AcceptDeclineSection {
    object Hidden : AcceptDeclineSection()
    object Actions : AcceptDeclineSection()
    object Loading : AcceptDeclineSection()
}
