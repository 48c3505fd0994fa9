/*
 * Gives EditContactFragment its EditCommunicator: EditProfileActivity's attach callback calls
 * injectCommunicator before the fragment attaches. The class has no fields, so the static method
 * is its whole use.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.feature.people.edit.EditCommunicator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Injects only the communicator into EditContactFragment. The field is assigned directly,
 * so it must be visible within this package.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditContactFragmentMembersInjector implements MembersInjector<EditContactFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(EditContactFragment instance) {
    throw new UnsupportedOperationException();
  }

  // The annotation records, in Dagger's metadata form, which field injectCommunicator writes.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditContactFragment.communicator")
  public static void injectCommunicator(EditContactFragment instance,
      EditCommunicator communicator) {
    instance.communicator = communicator;
  }
}
