/*
 * Supplies ItemsListTracker objects for Dagger, each wrapping the shared AnalyticsTracker type;
 * get resolves the tracker provider on every call and hands it to newInstance, which calls the
 * ItemsListTracker constructor.
 */
package com.dravono.apps.feature.items.list;

import com.dravono.apps.tracking.AnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ItemsListTrackerFactory implements Factory<ItemsListTracker> {
  // Holds the provider, not the tracker, so no AnalyticsTracker is requested until the first get
  // call.
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ItemsListTrackerFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ItemsListTracker get() {
    return newInstance(analyticsTrackerProvider.get());
  }

  public static ItemsListTrackerFactory create(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ItemsListTrackerFactory(analyticsTrackerProvider);
  }

  public static ItemsListTracker newInstance(AnalyticsTracker analyticsTracker) {
    return new ItemsListTracker(analyticsTracker);
  }
}
