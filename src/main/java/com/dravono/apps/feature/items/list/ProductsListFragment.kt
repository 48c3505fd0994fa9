/*
 * Holds the products list, whose filter communicator is set from outside after construction;
 * reading it earlier throws.
 */
package com.dravono.apps.feature.items.list

import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator

/** The products list; its filter communicator is injected. */
class ProductsListFragment : Fragment() {
    lateinit var filterCommunicator: FilterCommunicator
}
