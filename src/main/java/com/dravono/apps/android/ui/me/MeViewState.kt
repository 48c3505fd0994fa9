/*
 * Holds what the account screen renders. The defaults describe a logged-in, non-loading screen
 * with both buttons hidden and no error.
 */
package com.dravono.apps.android.ui.me

import com.dravono.apps.core.ui.base.ViewState

data class MeViewState(
    val user: MeUser?,
    val isLoggedIn: Boolean = true,
    val displayOrganizerButton: Boolean = false,
    val displayExhibitorButton: Boolean = false,
    override val errorMessage: String? = null,
    val isLoading: Boolean = false,
) : ViewState
