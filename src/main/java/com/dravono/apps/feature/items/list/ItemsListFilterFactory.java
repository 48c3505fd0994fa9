/*
 * Supplies ItemsListFilter objects for Dagger from an ItemsFilterConfig and a ProductMapper. The
 * get method resolves both providers on each call and passes them to newInstance, which calls the
 * ItemsListFilter constructor; ItemsListPresenterFactory takes a Provider of ItemsListFilter as
 * one of its inputs.
 */
package com.dravono.apps.feature.items.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fc.ItemsFilterConfig;

import javax.inject.Provider;

import product.ProductMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemsListFilterFactory implements Factory<ItemsListFilter> {
  private final Provider<ItemsFilterConfig> configProvider;

  private final Provider<ProductMapper> productMapperProvider;

  public ItemsListFilterFactory(Provider<ItemsFilterConfig> configProvider,
      Provider<ProductMapper> productMapperProvider) {
    this.configProvider = configProvider;
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public ItemsListFilter get() {
    // The config is resolved before the mapper, following Java's left-to-right argument order, and
    // both are fetched again on every call.
    return newInstance(configProvider.get(), productMapperProvider.get());
  }

  public static ItemsListFilterFactory create(Provider<ItemsFilterConfig> configProvider,
      Provider<ProductMapper> productMapperProvider) {
    return new ItemsListFilterFactory(configProvider, productMapperProvider);
  }

  public static ItemsListFilter newInstance(ItemsFilterConfig config,
      ProductMapper productMapper) {
    return new ItemsListFilter(config, productMapper);
  }
}
