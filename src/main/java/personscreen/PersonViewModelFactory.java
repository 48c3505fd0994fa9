/*
 * Supplies PersonViewModel instances for Dagger from three dependencies: a BaseDependencies
 * bundle, an OwnerRepository and a MaskStore. get() resolves each provider in that order and
 * passes the values to newInstance, which calls the constructor. create builds the factory from
 * the providers without resolving them.
 */
package personscreen;

import com.dravono.apps.core.ui.base.BaseDependencies;
import com.dravono.apps.feature.people.person.MaskStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import fc.OwnerRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersonViewModelFactory implements Factory<PersonViewModel> {
  // Provider fields let each get() call receive fresh or shared dependencies according to their
  // own bindings, instead of fixing them when the factory is built.
  private final Provider<BaseDependencies> baseProvider;

  private final Provider<OwnerRepository> ownerRepositoryProvider;

  private final Provider<MaskStore> maskStoreProvider;

  public PersonViewModelFactory(Provider<BaseDependencies> baseProvider,
      Provider<OwnerRepository> ownerRepositoryProvider,
      Provider<MaskStore> maskStoreProvider) {
    this.baseProvider = baseProvider;
    this.ownerRepositoryProvider = ownerRepositoryProvider;
    this.maskStoreProvider = maskStoreProvider;
  }

  @Override
  public PersonViewModel get() {
    return newInstance(baseProvider.get(), ownerRepositoryProvider.get(), maskStoreProvider.get());
  }

  public static PersonViewModelFactory create(Provider<BaseDependencies> baseProvider,
      Provider<OwnerRepository> ownerRepositoryProvider,
      Provider<MaskStore> maskStoreProvider) {
    return new PersonViewModelFactory(baseProvider, ownerRepositoryProvider, maskStoreProvider);
  }

  public static PersonViewModel newInstance(BaseDependencies baseDependencies,
      OwnerRepository ownerRepository, MaskStore maskStore) {
    // Returns a new view model on every call; this factory caches no instance.
    return new PersonViewModel(baseDependencies, ownerRepository, maskStore);
  }
}
