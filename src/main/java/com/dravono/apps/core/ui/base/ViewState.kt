/*
 * Implementations such as LoadingViewState leave errorMessage null by default.
 */
package com.dravono.apps.core.ui.base

/** A screen state that can carry an error to show. */
interface ViewState {
    val errorMessage: String?
}
