/*
 * Supplies ItemDetailsLoader objects for Dagger from a string resource provider and a product
 * mapper. The factory keeps a provider for each, get resolves both on each call and passes them to
 * newInstance, and newInstance calls the ItemDetailsLoader constructor with the same two arguments
 * in the same order.
 */
package com.dravono.apps.feature.items.details;

import com.dravono.apps.core.common.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class ItemDetailsLoaderFactory implements Factory<ItemDetailsLoader> {
  // Despite its name this field is a Provider of StringResourceProvider, so get must call get on
  // it to reach the resource source itself.
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<ProductMapper> mapperProvider;

  public ItemDetailsLoaderFactory(Provider<StringResourceProvider> stringResourceProvider,
      Provider<ProductMapper> mapperProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ItemDetailsLoader get() {
    return newInstance(stringResourceProvider.get(), mapperProvider.get());
  }

  public static ItemDetailsLoaderFactory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<ProductMapper> mapperProvider) {
    return new ItemDetailsLoaderFactory(stringResourceProvider, mapperProvider);
  }

  public static ItemDetailsLoader newInstance(StringResourceProvider stringResourceProvider,
      ProductMapper mapper) {
    return new ItemDetailsLoader(stringResourceProvider, mapper);
  }
}
