/*
 * Sets the three injected fields of EditBioFragment: its EditCommunicator, ExceptionHandler and
 * ImageSelector. The instance method injectMembers cannot be used, so callers assign each field
 * through the matching static method, in any order, once the fragment exists.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.core.ui.utils.ImageSelector;

import com.dravono.apps.feature.people.edit.EditCommunicator;

import exception.ExceptionHandler;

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
public final class EditBioFragmentMembersInjector implements MembersInjector<EditBioFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(EditBioFragment instance) {
    // Always throws, so this injector cannot serve where a working MembersInjector is expected.
    throw new UnsupportedOperationException();
  }

  // The annotation names the fragment field this method writes; the value is stored as given, null
  // included, with no check.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.communicator")
  public static void injectCommunicator(EditBioFragment instance, EditCommunicator communicator) {
    instance.communicator = communicator;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.exceptionHandler")
  public static void injectExceptionHandler(EditBioFragment instance,
      ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.imageSelector")
  public static void injectImageSelector(EditBioFragment instance, ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }
}
