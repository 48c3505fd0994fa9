/*
 * Supplies a TwitterOauth2Api by calling the module's no-argument provideTwitterOauth2Api, so the
 * factory holds only the module. Each get() calls that module method again. A null result raises
 * NullPointerException through Preconditions.
 */
package com.dravono.apps.core.data.network.twitter;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwitterOauth2ApiFactory implements Factory<TwitterOauth2Api> {
  /**
   * This one module instance serves every get() call and is never replaced after construction.
   */
  private final TwitterModule module;

  public TwitterOauth2ApiFactory(TwitterModule module) {
    this.module = module;
  }

  @Override
  public TwitterOauth2Api get() {
    return provideTwitterOauth2Api(module);
  }

  public static TwitterOauth2ApiFactory create(TwitterModule module) {
    return new TwitterOauth2ApiFactory(module);
  }

  /**
   * The module's result passes through Preconditions, unlike the constructor-built types in the other
   * factories.
   */
  public static TwitterOauth2Api provideTwitterOauth2Api(TwitterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterOauth2Api());
  }
}
