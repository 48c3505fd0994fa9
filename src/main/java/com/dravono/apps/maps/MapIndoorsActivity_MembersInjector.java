package com.dravono.apps.maps;

import com.dravono.apps.maps.positioning.IaLocationManagerFactory;
import com.dravono.apps.maps.positioning.UserPositionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import permissions.PermissionsAskingBlockedValidator;

@QualifierMetadata
@DaggerGenerated
public final class MapIndoorsActivity_MembersInjector implements MembersInjector<MapIndoorsActivity> {
  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.mapViewModelFactory")
  public static void injectMapViewModelFactory(MapIndoorsActivity instance,
      MapViewModel.MapViewModelFactory mapViewModelFactory) {
    // Stores the factory itself, not a view model. MapInitData is supplied later through
    // MapViewModelFactory.create.
    instance.mapViewModelFactory = mapViewModelFactory;
  }

  @InjectedFieldSignature("com.dravono.apps.maps.MapIndoorsActivity.navigator")
  public static void injectNavigator(MapIndoorsActivity instance, MapNavigator navigator) {
    // Plain assignment with no null check. Calling it again overwrites the earlier value.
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
    instance.userPositionRepository = userPositionRepository;
  }
}
