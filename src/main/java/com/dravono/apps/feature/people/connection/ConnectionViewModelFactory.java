/*
 * Builds ConnectionViewModel objects from providers of BaseDependencies, a CoreDataRepository and
 * a BasicUserMapper. The constructor or create stores the providers; get resolves all three and
 * forwards them to newInstance, which calls the view model constructor in the same argument order.
 */
package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.CoreDataRepository;

import com.dravono.apps.core.ui.base.BaseDependencies;

import app.people.convert.BasicUserMapper;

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
public final class ConnectionViewModelFactory implements Factory<ConnectionViewModel> {
  private final Provider<BaseDependencies> baseProvider;

  // Supplies the CoreDataRepository that the view model receives as its dataSource argument.
  private final Provider<CoreDataRepository> dataSourceProvider;

  private final Provider<BasicUserMapper> userMapperProvider;

  public ConnectionViewModelFactory(Provider<BaseDependencies> baseProvider,
      Provider<CoreDataRepository> dataSourceProvider,
      Provider<BasicUserMapper> userMapperProvider) {
    this.baseProvider = baseProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public ConnectionViewModel get() {
    // Arguments are evaluated left to right, so the base dependencies are requested before the
    // repository and the mapper; every call yields a new view model.
    return newInstance(baseProvider.get(), dataSourceProvider.get(), userMapperProvider.get());
  }

  public static ConnectionViewModelFactory create(Provider<BaseDependencies> baseProvider,
      Provider<CoreDataRepository> dataSourceProvider,
      Provider<BasicUserMapper> userMapperProvider) {
    return new ConnectionViewModelFactory(baseProvider, dataSourceProvider, userMapperProvider);
  }

  public static ConnectionViewModel newInstance(BaseDependencies base,
      CoreDataRepository dataSource, BasicUserMapper userMapper) {
    return new ConnectionViewModel(base, dataSource, userMapper);
  }
}
