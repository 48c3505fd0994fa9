package com.dravono.apps.feature.people.person.generators;

import com.dravono.apps.feature.people.person.PersonEditPermissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates a new PersonGeneratorSet per get call. Despite its name, blockProvider supplies
 * PersonEditPermissions.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideGeneratorSetFactory implements Factory<PersonGeneratorSet> {
  private final Provider<UserStatusGenerator> firstProvider;

  private final Provider<PersonEditPermissions> blockProvider;

  private final Provider<MeetingButtonStateGenerator> thirdProvider;

  public ProvideGeneratorSetFactory(Provider<UserStatusGenerator> firstProvider,
      Provider<PersonEditPermissions> blockProvider, Provider<MeetingButtonStateGenerator> thirdProvider) {
    this.firstProvider = firstProvider;
    this.blockProvider = blockProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public PersonGeneratorSet get() {
    // All three providers are called left to right before the set is built. The set takes the
    // user status generator, the permissions and the meeting button state generator in that order.
    return provideGeneratorSet(firstProvider.get(), blockProvider.get(), thirdProvider.get());
  }

  public static ProvideGeneratorSetFactory create(Provider<UserStatusGenerator> firstProvider,
      Provider<PersonEditPermissions> blockProvider, Provider<MeetingButtonStateGenerator> thirdProvider) {
    return new ProvideGeneratorSetFactory(firstProvider, blockProvider, thirdProvider);
  }

  public static PersonGeneratorSet provideGeneratorSet(UserStatusGenerator first,
      PersonEditPermissions block, MeetingButtonStateGenerator third) {
    return new PersonGeneratorSet(first, block, third);
  }
}
