/*
 * Builds SessionListViewModel instances from three providers: base dependencies, an analytics
 * tracker and an aggregation converter. create produces the factory, and each get() fetches one
 * value from each provider and passes them to newInstance. Unlike the program-related factories,
 * none of its inputs is a dispatcher or a bookmark use case.
 */
package com.dravono.apps.feature.sessions.list;

import app.aggregation.AggregationConverter;

import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.tracking.AnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionListViewModelFactory implements Factory<SessionListViewModel> {
  private final Provider<BaseDependencies> baseDependenciesProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AggregationConverter> aggregationConverterProvider;

  public SessionListViewModelFactory(Provider<BaseDependencies> baseDependenciesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AggregationConverter> aggregationConverterProvider) {
    this.baseDependenciesProvider = baseDependenciesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.aggregationConverterProvider = aggregationConverterProvider;
  }

  @Override
  public SessionListViewModel get() {
    // A new view model is built on every call, with fresh values read from each provider in
    // constructor order.
    return newInstance(baseDependenciesProvider.get(), analyticsTrackerProvider.get(), aggregationConverterProvider.get());
  }

  public static SessionListViewModelFactory create(
      Provider<BaseDependencies> baseDependenciesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AggregationConverter> aggregationConverterProvider) {
    return new SessionListViewModelFactory(baseDependenciesProvider, analyticsTrackerProvider, aggregationConverterProvider);
  }

  /**
   * The parameter order must mirror the SessionListViewModel constructor, because arguments are
   * forwarded by position.
   */
  public static SessionListViewModel newInstance(BaseDependencies baseDependencies,
      AnalyticsTracker analyticsTracker, AggregationConverter aggregationConverter) {
    return new SessionListViewModel(baseDependencies, analyticsTracker, aggregationConverter);
  }
}
