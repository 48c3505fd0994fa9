/*
 * Builds the exhibitor-location view model around data known only when the screen opens: the
 * factory interface declares the call, and the delegate passes that data straight into the
 * constructor.
 */
package com.dravono.apps.feature.exhibitors.places

/** The location of an exhibitor; built with the data it is opened with. */
internal class ExhibitorLocationViewModel(
    val initData: ExhibitorLocationInitData,
) {
    interface ExhibitorLocationViewModelFactory {
        fun create(initData: ExhibitorLocationInitData): ExhibitorLocationViewModel
    }
}

/** What the exhibitor-location screen is opened with. */
internal class ExhibitorLocationInitData

/** Builds the view model for the data given at call time. */
internal class ExhibitorLocationFactoryDelegate {
    fun createViewModel(initData: ExhibitorLocationInitData) = ExhibitorLocationViewModel(initData)
}
