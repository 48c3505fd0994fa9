/*
 * Supplies a PersonBlock by delegating to PersonBlockModule.createBlock, passing it a Gson and a
 * Context fetched from their providers. The module instance is held for the factory's lifetime,
 * while the Gson and Context are looked up again on every get call.
 */
package com.dravono.apps.feature.people.person.block;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideBlockFactory implements Factory<PersonBlock> {
  private final PersonBlockModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ProvideBlockFactory(PersonBlockModule module, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonBlock get() {
    // Gson is resolved before Context, and both are fetched at call time, so their providers'
    // scoping decides whether blocks share those instances.
    return provideBlock(module, gsonProvider.get(), contextProvider.get());
  }

  public static ProvideBlockFactory create(PersonBlockModule module, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new ProvideBlockFactory(module, gsonProvider, contextProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned, unlike the
   * other factories, which construct directly.
   */
  public static PersonBlock provideBlock(PersonBlockModule instance, Gson gson, Context context) {
    // If createBlock returns null, the check throws a NullPointerException here rather than
    // handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.createBlock(gson, context));
  }
}
