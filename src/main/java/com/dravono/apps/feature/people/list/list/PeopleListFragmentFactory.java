/*
 * Builds PeopleListFragment objects by passing eight dependencies to the fragment constructor:
 * BaseDependencies, a StringResourceProvider, an AnalyticsTracker, a PeopleListTracker, a
 * PeopleListPresenter, a CoreDataRepository, an EventPersonRepository and a
 * PeopleListFragmentHelper. The constructor or create stores one provider per dependency. get
 * resolves all eight and hands them, in the same order, to newInstance, which calls the fragment
 * constructor. Because the fragment takes its dependencies through its constructor, this factory
 * supplies them rather than field injection.
 */
package com.dravono.apps.feature.people.list.list;

import com.dravono.apps.core.common.StringResourceProvider;
import com.dravono.apps.core.data.CoreDataRepository;
import com.dravono.apps.core.data.repository.EventPersonRepository;
import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.feature.people.list.PeopleListPresenter;
import com.dravono.apps.feature.people.list.PeopleListTracker;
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
public final class PeopleListFragmentFactory implements Factory<PeopleListFragment> {
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<StringResourceProvider> resourcesProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  // Supplies a PeopleListTracker; PeopleListTrackerFactory builds one around an AnalyticsTracker,
  // so when that factory is wired here the fragment holds the analytics tracker both directly and
  // inside this wrapper.
  private final Provider<PeopleListTracker> peopleListTrackerProvider;

  // Yields a presenter whose constructor takes a PersonMapper, a PeopleListHelper and a
  // PeopleListViewModel, so resolving it can build those objects before the fragment itself.
  private final Provider<PeopleListPresenter> peopleListPresenterProvider;

  private final Provider<CoreDataRepository> dataSourceProvider;

  private final Provider<EventPersonRepository> eventPersonRepositoryProvider;

  private final Provider<PeopleListFragmentHelper> fragmentHelperProvider;

  public PeopleListFragmentFactory(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> resourcesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PeopleListTracker> peopleListTrackerProvider,
      Provider<PeopleListPresenter> peopleListPresenterProvider,
      Provider<CoreDataRepository> dataSourceProvider,
      Provider<EventPersonRepository> eventPersonRepositoryProvider,
      Provider<PeopleListFragmentHelper> fragmentHelperProvider) {
    this.baseProvider = baseProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.peopleListTrackerProvider = peopleListTrackerProvider;
    this.peopleListPresenterProvider = peopleListPresenterProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.eventPersonRepositoryProvider = eventPersonRepositoryProvider;
    this.fragmentHelperProvider = fragmentHelperProvider;
  }

  @Override
  public PeopleListFragment get() {
    // All eight providers are called in argument order on each call, and a new fragment is built
    // every time; if one provider throws, no fragment is created and the later providers are not
    // asked.
    return newInstance(baseProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get(), peopleListTrackerProvider.get(), peopleListPresenterProvider.get(), dataSourceProvider.get(), eventPersonRepositoryProvider.get(), fragmentHelperProvider.get());
  }

  public static PeopleListFragmentFactory create(Provider<BaseDependencies> baseProvider,
      Provider<StringResourceProvider> resourcesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PeopleListTracker> peopleListTrackerProvider,
      Provider<PeopleListPresenter> peopleListPresenterProvider,
      Provider<CoreDataRepository> dataSourceProvider,
      Provider<EventPersonRepository> eventPersonRepositoryProvider,
      Provider<PeopleListFragmentHelper> fragmentHelperProvider) {
    return new PeopleListFragmentFactory(baseProvider, resourcesProvider, analyticsTrackerProvider, peopleListTrackerProvider, peopleListPresenterProvider, dataSourceProvider, eventPersonRepositoryProvider, fragmentHelperProvider);
  }

  // Direct entry point for callers that already hold all eight dependencies; nothing is checked or
  // copied before the constructor call.
  public static PeopleListFragment newInstance(BaseDependencies baseDependencies,
      StringResourceProvider resources, AnalyticsTracker analyticsTracker,
      PeopleListTracker peopleListTracker, PeopleListPresenter peopleListPresenter,
      CoreDataRepository dataSource, EventPersonRepository eventPersonRepository,
      PeopleListFragmentHelper fragmentHelper) {
    return new PeopleListFragment(baseDependencies, resources, analyticsTracker, peopleListTracker, peopleListPresenter, dataSource, eventPersonRepository, fragmentHelper);
  }
}
