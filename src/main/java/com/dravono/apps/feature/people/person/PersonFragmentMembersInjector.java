package com.dravono.apps.feature.people.person;

import com.dravono.apps.feature.people.PeopleNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import download.DownloadManager;

@QualifierMetadata
@DaggerGenerated
public final class PersonFragmentMembersInjector implements MembersInjector<PersonFragment> {
  public PersonFragmentMembersInjector() {
  }

  // Fields are injected only through the static inject methods below.
  @Override
  public void injectMembers(PersonFragment instance) {
    // A call through the MembersInjector interface always ends here with an exception.
    throw new UnsupportedOperationException();
  }

  /**
   * The signature string must name the field exactly, so renaming the field in PersonFragment
   * means updating this string too.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.people.person.PersonFragment.maskedPersonCommunicator")
  public static void injectMaskedPersonCommunicator(PersonFragment instance,
      PersonCommunicator maskedPersonCommunicator) {
    // The field is written directly, so it cannot be private. A null argument is stored unchanged.
    instance.maskedPersonCommunicator = maskedPersonCommunicator;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.person.PersonFragment.downloadManager")
  public static void injectDownloadManager(PersonFragment instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.people.person.PersonFragment.peopleNavigator")
  public static void injectPeopleNavigator(PersonFragment instance,
      PeopleNavigator peopleNavigator) {
    instance.peopleNavigator = peopleNavigator;
  }
}
