/*
 * Fills the dependency fields of a MapIndoorsActivity from six providers. Wiring code calls create
 * to get the injector, and injectMembers then reads each provider once and writes the result into
 * the activity. One field is assigned directly, and the other five go through matching static
 * inject methods that can also be called on their own. The map view model factory field has the
 * type returned by MapViewModelFactoryProvider.provide, so that provider can fill it.
 */
package com.dravono.apps.maps;

import com.dravono.apps.maps.positioning.IaLocationManagerFactory;
import com.dravono.apps.maps.positioning.UserPositionRepository;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import permissions.PermissionsAskingBlockedValidator;

@QualifierMetadata
@DaggerGenerated
public final class MapIndoorsActivity_MembersInjector implements MembersInjector<MapIndoorsActivity> {
  /**
   * This supplies a general ViewModelProvider.Factory, separate from mapViewModelFactoryProvider,
   * which builds map view models that need MapInitData.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MapNavigator> navigatorProvider;

  private final Provider<UserPositionRepository> userPositionRepositoryProvider;

  private final Provider<IaLocationManagerFactory> iaLocationManagerFactoryProvider;

  private final Provider<PermissionsAskingBlockedValidator> permissionsAskingBlockedValidatorProvider;

  /**
   * Filled with the object that MapViewModelFactoryProvider.provide wraps. Its create method
   * forwards MapInitData to MapViewModel_Factory.
   */
  private final Provider<MapViewModel.MapViewModelFactory> mapViewModelFactoryProvider;

  public MapIndoorsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MapNavigator> navigatorProvider,
      Provider<UserPositionRepository> userPositionRepositoryProvider,
      Provider<IaLocationManagerFactory> iaLocationManagerFactoryProvider,
      Provider<PermissionsAskingBlockedValidator> permissionsAskingBlockedValidatorProvider,
      Provider<MapViewModel.MapViewModelFactory> mapViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.userPositionRepositoryProvider = userPositionRepositoryProvider;
    this.iaLocationManagerFactoryProvider = iaLocationManagerFactoryProvider;
    this.permissionsAskingBlockedValidatorProvider = permissionsAskingBlockedValidatorProvider;
    this.mapViewModelFactoryProvider = mapViewModelFactoryProvider;
  }

  /**
   * Returns the injector under its MembersInjector interface type. The argument order must match
   * the constructor, because all six providers are passed by position.
   */
  public static MembersInjector<MapIndoorsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MapNavigator> navigatorProvider,
      Provider<UserPositionRepository> userPositionRepositoryProvider,
      Provider<IaLocationManagerFactory> iaLocationManagerFactoryProvider,
      Provider<PermissionsAskingBlockedValidator> permissionsAskingBlockedValidatorProvider,
      Provider<MapViewModel.MapViewModelFactory> mapViewModelFactoryProvider) {
    return new MapIndoorsActivity_MembersInjector(viewModelFactoryProvider, navigatorProvider, userPositionRepositoryProvider, iaLocationManagerFactoryProvider, permissionsAskingBlockedValidatorProvider, mapViewModelFactoryProvider);
  }

  /**
   * Each call reads every provider again, so injecting the same activity twice may replace fields
   * with new objects. Fields are written in a fixed order before the activity uses them.
   */
  @Override
  public void injectMembers(MapIndoorsActivity instance) {
    // This field has no static inject method in this class, so it is assigned directly. It must
    // therefore stay accessible from this package.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    injectNavigator(instance, navigatorProvider.get());
    injectUserPositionRepository(instance, userPositionRepositoryProvider.get());
    injectIaLocationManagerFactory(instance, iaLocationManagerFactoryProvider.get());
    injectPermissionsAskingBlockedValidator(instance, permissionsAskingBlockedValidatorProvider.get());
    injectMapViewModelFactory(instance, mapViewModelFactoryProvider.get());
  }

  /**
   * Each static method writes one field. The annotation string must name that field exactly.
   */
  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.mapViewModelFactory")
  public static void injectMapViewModelFactory(MapIndoorsActivity instance,
      MapViewModel.MapViewModelFactory mapViewModelFactory) {
    instance.mapViewModelFactory = mapViewModelFactory;
  }

  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.navigator")
  public static void injectNavigator(MapIndoorsActivity instance, MapNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.permissionsAskingBlockedValidator")
  public static void injectPermissionsAskingBlockedValidator(MapIndoorsActivity instance,
      PermissionsAskingBlockedValidator permissionsAskingBlockedValidator) {
    instance.permissionsAskingBlockedValidator = permissionsAskingBlockedValidator;
  }

  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.iaLocationManagerFactory")
  public static void injectIaLocationManagerFactory(MapIndoorsActivity instance,
      IaLocationManagerFactory iaLocationManagerFactory) {
    instance.iaLocationManagerFactory = iaLocationManagerFactory;
  }

  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.userPositionRepository")
  public static void injectUserPositionRepository(MapIndoorsActivity instance,
      UserPositionRepository userPositionRepository) {
    // This is the same UserPositionRepository type that MapViewModel_Factory passes to the map
    // view model. Whether both receive one shared object depends on how the binding is scoped.
    instance.userPositionRepository = userPositionRepository;
  }
}
