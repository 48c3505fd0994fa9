/*
 * Builds PersonEditPermissions objects from a SessionManager. get takes one SessionManager from
 * the stored supplier and newInstance passes it to the constructor, so each call yields a new
 * PersonEditPermissions.
 */
package com.dravono.apps.feature.people.person;

import com.dravono.apps.core.data.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonSessionFactory implements Factory<PersonEditPermissions> {
  private final Provider<SessionManager> sessionManagerProvider;

  public PersonSessionFactory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PersonEditPermissions get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static PersonSessionFactory create(Provider<SessionManager> sessionManagerProvider) {
    return new PersonSessionFactory(sessionManagerProvider);
  }

  /**
   * Usable without a supplier. Its output type is what PersonPresenterFactory's
   * userInfoVisibilityDecisionMakerProvider must supply.
   */
  public static PersonEditPermissions newInstance(SessionManager sessionManager) {
    return new PersonEditPermissions(sessionManager);
  }
}
