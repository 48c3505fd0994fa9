/*
 * Fills the injected fields of EditCustomFieldsFragment: an EditCommunicator, an ExceptionHandler
 * and an ImageSelector, the same three that the bio edit fragment receives. Each static method
 * writes one field directly, so those fields must be reachable from this package; calling
 * injectMembers instead ends in an exception.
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
public final class EditCustomFieldsFragmentMembersInjector implements MembersInjector<EditCustomFieldsFragment> {
  // Injection goes through the static inject methods; this class holds no providers.
  @Override
  public void injectMembers(EditCustomFieldsFragment instance) {
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.communicator")
  public static void injectCommunicator(EditCustomFieldsFragment instance,
      EditCommunicator communicator) {
    instance.communicator = communicator;
  }

  // Overwrites any handler already set; calling it twice leaves the fragment with the second
  // value.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.exceptionHandler")
  public static void injectExceptionHandler(EditCustomFieldsFragment instance,
      ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }

  // Nothing here checks that the fragment is attached or that the selector is non-null; the
  // assignment happens immediately.
  @InjectedFieldSignature("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.imageSelector")
  public static void injectImageSelector(EditCustomFieldsFragment instance,
      ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }
}
