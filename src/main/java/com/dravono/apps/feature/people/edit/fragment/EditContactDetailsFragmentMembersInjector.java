package com.dravono.apps.feature.people.edit.fragment;

import edit.EditCommunicator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Injects only the communicator into EditContactDetailsFragment. The field is assigned directly,
 * so it must be visible within this package.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditContactDetailsFragmentMembersInjector implements MembersInjector<EditContactDetailsFragment> {
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditContactDetailsFragment.communicator")
  public static void injectCommunicator(EditContactDetailsFragment instance,
      EditCommunicator communicator) {
    instance.communicator = communicator;
  }
}
