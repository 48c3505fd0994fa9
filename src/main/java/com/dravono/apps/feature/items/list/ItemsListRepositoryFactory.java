/*
 * Supplies ItemsListRepository objects for Dagger, each built around a ProductBookmarkUpdater. The
 * create method wraps the updater provider in a factory, get resolves it on every call and passes
 * it to newInstance, and newInstance calls the ItemsListRepository constructor;
 * ItemsListPresenterFactory takes this repository type as its last dependency.
 */
package com.dravono.apps.feature.items.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import product.ProductBookmarkUpdater;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemsListRepositoryFactory implements Factory<ItemsListRepository> {
  private final Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider;

  public ItemsListRepositoryFactory(
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    this.productBookmarkUpdaterProvider = productBookmarkUpdaterProvider;
  }

  @Override
  public ItemsListRepository get() {
    // The updater is fetched again each time, so repositories share one only if its provider
    // returns the same instance.
    return newInstance(productBookmarkUpdaterProvider.get());
  }

  public static ItemsListRepositoryFactory create(
      Provider<ProductBookmarkUpdater> productBookmarkUpdaterProvider) {
    return new ItemsListRepositoryFactory(productBookmarkUpdaterProvider);
  }

  public static ItemsListRepository newInstance(
      ProductBookmarkUpdater productBookmarkUpdater) {
    return new ItemsListRepository(productBookmarkUpdater);
  }
}
