/*
 * Builds a PreferenceStore from an Android Context and a PreferencesMigrator, each fetched from
 * its provider when get() runs. newInstance calls the PreferenceStore constructor directly. The
 * scope metadata is empty, so every get() returns a newly constructed store.
 */
package com.dravono.apps.core.data.preferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import migration.PreferencesMigrator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesMigrator> migratorProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider,
      Provider<PreferencesMigrator> migratorProvider) {
    this.contextProvider = contextProvider;
    this.migratorProvider = migratorProvider;
  }

  @Override
  public PreferenceStore get() {
    // The Context is fetched before the migrator. Neither is stored, so a provider that returns
    // different objects over time yields stores built on different dependencies.
    return newInstance(contextProvider.get(), migratorProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider,
      Provider<PreferencesMigrator> migratorProvider) {
    return new PreferenceStoreFactory(contextProvider, migratorProvider);
  }

  public static PreferenceStore newInstance(Context context, PreferencesMigrator migrator) {
    return new PreferenceStore(context, migrator);
  }
}
