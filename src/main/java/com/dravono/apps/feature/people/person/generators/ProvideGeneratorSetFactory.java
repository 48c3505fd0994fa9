/*
 * Supplies a PersonGeneratorSet that combines a UserStatusGenerator, PersonEditPermissions and a
 * MeetingButtonStateGenerator. The constructor or create stores the three providers. The get
 * method resolves them and delegates to provideGeneratorSet, which just calls the constructor.
 */
package com.dravono.apps.feature.people.person.generators;

import com.dravono.apps.feature.people.person.PersonEditPermissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates a new PersonGeneratorSet per get call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideGeneratorSetFactory implements Factory<PersonGeneratorSet> {
  /**
   * Source of the user status generator, the first constructor argument.
   */
  private final Provider<UserStatusGenerator> userStatusGeneratorProvider;

  /**
   * The permissions sit in the middle slot. Because all three parameter types differ, a misordered
   * call fails to compile rather than mixing up the arguments.
   */
  private final Provider<PersonEditPermissions> permissionsProvider;

  private final Provider<MeetingButtonStateGenerator> meetingButtonGeneratorProvider;

  public ProvideGeneratorSetFactory(Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> permissionsProvider, Provider<MeetingButtonStateGenerator> meetingButtonGeneratorProvider) {
    this.userStatusGeneratorProvider = userStatusGeneratorProvider;
    this.permissionsProvider = permissionsProvider;
    this.meetingButtonGeneratorProvider = meetingButtonGeneratorProvider;
  }

  @Override
  public PersonGeneratorSet get() {
    // All three providers are called left to right before the set is built. The set takes the
    // user status generator, the permissions and the meeting button state generator in that order.
    return provideGeneratorSet(userStatusGeneratorProvider.get(), permissionsProvider.get(), meetingButtonGeneratorProvider.get());
  }

  /**
   * Uses the same argument order as the constructor and adds nothing beyond a static entry point.
   */
  public static ProvideGeneratorSetFactory create(Provider<UserStatusGenerator> userStatusGeneratorProvider,
      Provider<PersonEditPermissions> permissionsProvider, Provider<MeetingButtonStateGenerator> meetingButtonGeneratorProvider) {
    return new ProvideGeneratorSetFactory(userStatusGeneratorProvider, permissionsProvider, meetingButtonGeneratorProvider);
  }

  /**
   * Usable without a factory instance when the three parts are already at hand.
   */
  public static PersonGeneratorSet provideGeneratorSet(UserStatusGenerator userStatusGenerator,
      PersonEditPermissions permissions, MeetingButtonStateGenerator meetingButtonGenerator) {
    return new PersonGeneratorSet(userStatusGenerator, permissions, meetingButtonGenerator);
  }
}
