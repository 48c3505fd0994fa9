package com.dravono.apps.core.ui.base

/** The state of a screen that runs one request at a time: loading, or the error it ended with. */
data class LoadingViewState(
    val isLoading: Boolean = false,
    override val errorMessage: String? = null,
) : ViewState
