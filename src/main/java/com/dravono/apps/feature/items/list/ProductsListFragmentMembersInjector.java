/*
 * Sets the filterCommunicator field on ProductsListFragment. The injectMembers route always
 * throws, so callers must use the static injectFilterCommunicator method, which assigns the given
 * communicator straight to the fragment field.
 */
package com.dravono.apps.feature.items.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductsListFragmentMembersInjector implements MembersInjector<ProductsListFragment> {
  @Override
  public void injectMembers(ProductsListFragment instance) {
    // Only the static field injector below is available.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.dravono.apps.feature.items.list.ProductsListFragment.filterCommunicator")
  public static void injectFilterCommunicator(ProductsListFragment instance,
      FilterCommunicator filterCommunicator) {
    // The assignment is a plain field write with no null check, so passing null leaves the
    // fragment without a communicator.
    instance.filterCommunicator = filterCommunicator;
  }
}
