/*
 * Assigns the injected fields of EditGeneralInfoFragment: an EditCommunicator, a UriGenerator and
 * a TmpFileManager. Unlike the bio and custom fields injectors, this one sets no ExceptionHandler
 * or ImageSelector. Each static method writes one field and returns; injectMembers throws if
 * called.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.feature.people.edit.EditCommunicator;

import file.TmpFileManager;

import uri.UriGenerator;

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
public final class EditGeneralInfoFragmentMembersInjector implements MembersInjector<EditGeneralInfoFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(EditGeneralInfoFragment instance) {
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.communicator")
  public static void injectCommunicator(EditGeneralInfoFragment instance,
      EditCommunicator communicator) {
    instance.communicator = communicator;
  }

  // The annotation records the fully qualified field this method sets, so it follows the
  // fragment's uriGenerator field by name.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.uriGenerator")
  public static void injectUriGenerator(EditGeneralInfoFragment instance,
      UriGenerator uriGenerator) {
    instance.uriGenerator = uriGenerator;
  }

  // Stores the TmpFileManager reference as given; the fragment holds it from this point on.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.tmpFileManager")
  public static void injectTmpFileManager(EditGeneralInfoFragment instance,
      TmpFileManager tmpFileManager) {
    instance.tmpFileManager = tmpFileManager;
  }
}
