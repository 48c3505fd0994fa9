/*
 * Sets the filter communicator and navigator on an ExhibitorProductsFragment by direct field
 * assignment. The two static methods are independent and may be called in either order. Each
 * overwrites its own field, and the @InjectedFieldSignature value names the field it writes.
 */
package com.dravono.apps.feature.exhibitors.products;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;
import com.dravono.apps.feature.exhibitors.ExhibitorNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExhibitorProductsFragment_MembersInjector implements MembersInjector<ExhibitorProductsFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(ExhibitorProductsFragment instance) {
    // Any call fails with UnsupportedOperationException, so a component must use the static inject
    // methods instead.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment.filterCommunicator")
  public static void injectFilterCommunicator(ExhibitorProductsFragment instance, FilterCommunicator filterCommunicator) {
    // Direct assignment requires the field to be visible from this package, so it cannot be
    // private.
    instance.filterCommunicator = filterCommunicator;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.exhibitors.products.ExhibitorProductsFragment.navigator")
  public static void injectNavigator(ExhibitorProductsFragment instance, ExhibitorNavigator navigator) {
    instance.navigator = navigator;
  }
}
