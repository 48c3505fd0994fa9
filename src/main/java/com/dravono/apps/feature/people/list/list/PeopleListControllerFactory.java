/*
 * Builds PeopleListController objects from a StringResourceProvider and LocaleSettings. The
 * constructor or create stores the providers; get resolves both on each call and hands them to
 * newInstance, which calls the controller constructor with resources first.
 */
package com.dravono.apps.feature.people.list.list;

import com.dravono.apps.core.common.StringResourceProvider;

import locale.LocaleSettings;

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
public final class PeopleListControllerFactory implements Factory<PeopleListController> {
  private final Provider<StringResourceProvider> resourcesProvider;

  // Supplies the LocaleSettings given to each controller; if it returns one shared object, all
  // controllers see the same settings.
  private final Provider<LocaleSettings> localeSettingsProvider;

  public PeopleListControllerFactory(Provider<StringResourceProvider> resourcesProvider,
      Provider<LocaleSettings> localeSettingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.localeSettingsProvider = localeSettingsProvider;
  }

  @Override
  public PeopleListController get() {
    return newInstance(resourcesProvider.get(), localeSettingsProvider.get());
  }

  public static PeopleListControllerFactory create(
      Provider<StringResourceProvider> resourcesProvider,
      Provider<LocaleSettings> localeSettingsProvider) {
    return new PeopleListControllerFactory(resourcesProvider, localeSettingsProvider);
  }

  // Lets callers build a controller from already resolved objects without any providers.
  public static PeopleListController newInstance(StringResourceProvider resources,
      LocaleSettings localeSettings) {
    return new PeopleListController(resources, localeSettings);
  }
}
