/*
 * Sets the single injected field of EditSocialMediaFragment, its EditCommunicator, through the
 * static injectCommunicator method; injectMembers throws and is not the path used.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.feature.people.edit.EditCommunicator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditSocialMediaFragmentMembersInjector implements MembersInjector<EditSocialMediaFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(EditSocialMediaFragment instance) {
    throw new UnsupportedOperationException();
  }

  // Plain field assignment with no null check; a later call replaces the earlier communicator, the
  // only dependency this fragment receives here.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment.communicator")
  public static void injectCommunicator(EditSocialMediaFragment instance,
      EditCommunicator communicator) {
    instance.communicator = communicator;
  }
}
