/*
 * Calls the static injectFilterCommunicator of two members injectors by hand and checks that both
 * product screens hold the very same FilterCommunicator. It also checks that the instance method
 * injectMembers throws UnsupportedOperationException.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment
import com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment_MembersInjector
import org.junit.Assert.assertSame
import org.junit.Test

/** The checked-in members injectors set the fields their screens read; injection goes through their static methods. */
class ScreenInjectorsTest {

    @Test
    fun injectorsSetTheFilterCommunicatorOfBothProductScreens() {
        val communicator = FilterCommunicator()
        val list = ProductsListFragment()
        ProductsListFragmentMembersInjector.injectFilterCommunicator(list, communicator)
        val exhibitorProducts = ExhibitorProductsFragment()
        ExhibitorProductsFragment_MembersInjector.injectFilterCommunicator(exhibitorProducts, communicator)
        // assertSame checks identity, so a copied or new communicator would fail.
        assertSame(communicator, list.filterCommunicator)
        assertSame(communicator, exhibitorProducts.filterCommunicator)
    }

    @Test(expected = UnsupportedOperationException::class)
    fun injectingThroughTheInterfaceIsRefused() {
        ProductsListFragmentMembersInjector().injectMembers(ProductsListFragment())
    }
}
