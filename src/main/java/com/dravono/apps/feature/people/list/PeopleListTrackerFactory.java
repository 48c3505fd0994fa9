/*
 * Builds PeopleListTracker objects around an AnalyticsTracker: get resolves the tracker provider
 * and passes the result to newInstance, which calls the PeopleListTracker constructor.
 */
package com.dravono.apps.feature.people.list;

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
    "rawtypes"
})
public final class PeopleListTrackerFactory implements Factory<PeopleListTracker> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public PeopleListTrackerFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PeopleListTracker get() {
    // Each call wraps whatever AnalyticsTracker the provider returns in a new PeopleListTracker;
    // whether the analytics tracker is shared is up to that provider.
    return newInstance(trackerProvider.get());
  }

  public static PeopleListTrackerFactory create(Provider<AnalyticsTracker> trackerProvider) {
    return new PeopleListTrackerFactory(trackerProvider);
  }

  public static PeopleListTracker newInstance(AnalyticsTracker tracker) {
    return new PeopleListTracker(tracker);
  }
}
