/*
 * Builds PeopleListPresenter objects from a PersonMapper, a PeopleListHelper and a
 * PeopleListViewModel. get resolves all three providers and forwards them to newInstance, which
 * calls the presenter constructor. If PeopleListHelperFactory and PeopleListViewModelFactory are
 * the providers wired in, one get call here also constructs a new helper and a new view model.
 */
package com.dravono.apps.feature.people.list;

import app.people.convert.PersonMapper;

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
public final class PeopleListPresenterFactory implements Factory<PeopleListPresenter> {
  private final Provider<PersonMapper> personMapperProvider;

  // Yields the PeopleListHelper that newInstance passes to the presenter as peopleListView.
  private final Provider<PeopleListHelper> peopleListViewProvider;

  private final Provider<PeopleListViewModel> viewModelProvider;

  public PeopleListPresenterFactory(Provider<PersonMapper> personMapperProvider,
      Provider<PeopleListHelper> peopleListViewProvider,
      Provider<PeopleListViewModel> viewModelProvider) {
    this.personMapperProvider = personMapperProvider;
    this.peopleListViewProvider = peopleListViewProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PeopleListPresenter get() {
    // Resolution runs mapper, helper, then view model, in argument order.
    return newInstance(personMapperProvider.get(), peopleListViewProvider.get(), viewModelProvider.get());
  }

  public static PeopleListPresenterFactory create(Provider<PersonMapper> personMapperProvider,
      Provider<PeopleListHelper> peopleListViewProvider,
      Provider<PeopleListViewModel> viewModelProvider) {
    return new PeopleListPresenterFactory(personMapperProvider, peopleListViewProvider, viewModelProvider);
  }

  public static PeopleListPresenter newInstance(PersonMapper personMapper,
      PeopleListHelper peopleListView, PeopleListViewModel viewModel) {
    return new PeopleListPresenter(personMapper, peopleListView, viewModel);
  }
}
