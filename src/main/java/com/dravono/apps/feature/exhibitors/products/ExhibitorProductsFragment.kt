/*
 * Holds an exhibitor's products tab with two dependencies set from outside after construction.
 */
package com.dravono.apps.feature.exhibitors.products

import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.feature.exhibitors.ExhibitorNavigator

/** An exhibitor's products tab; its filter communicator and navigator are injected. */
class ExhibitorProductsFragment : Fragment() {
    /**
     * Both fields are lateinit, so reading either before it is set throws.
     */
    lateinit var filterCommunicator: FilterCommunicator
    lateinit var navigator: ExhibitorNavigator
}
