/*
 * Adapts an ExhibitorLocationFactoryDelegate to the ExhibitorLocationViewModelFactory interface,
 * so callers can create a view model from ExhibitorLocationInitData supplied at runtime.
 * createDelegate wraps one adapter in an InstanceFactory, so every lookup returns that same
 * factory object.
 */
package com.dravono.apps.feature.exhibitors.places;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ExhibitorLocationFactoryProvider implements ExhibitorLocationViewModel.ExhibitorLocationViewModelFactory {

  private final ExhibitorLocationFactoryDelegate delegate;

  ExhibitorLocationFactoryProvider(ExhibitorLocationFactoryDelegate delegate) {
    this.delegate = delegate;
  }

  public static Provider<ExhibitorLocationViewModel.ExhibitorLocationViewModelFactory> createDelegate(
      ExhibitorLocationFactoryDelegate delegate) {
    return InstanceFactory.create(new ExhibitorLocationFactoryProvider((delegate)));
  }

  // Forwards the init data unchanged; the delegate decides how the view model is built.
  @Override
  public ExhibitorLocationViewModel create(ExhibitorLocationInitData initData) {
    return delegate.createViewModel(initData);
  }
}
