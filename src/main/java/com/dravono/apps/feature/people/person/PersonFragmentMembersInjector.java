/*
 * Fills the injectable fields of a PersonFragment that already exists. injectMembers takes one
 * MaskStore, one DownloadManager and one PeopleNavigator from its stored suppliers and hands each
 * to a static setter that writes the matching field directly. The setters are public and static,
 * so a caller can also set a single field without the suppliers. No value is checked, so whatever
 * a supplier returns, null included, lands in the field.
 */
package com.dravono.apps.feature.people.person;

import com.dravono.apps.feature.people.PeopleNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import download.DownloadManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PersonFragmentMembersInjector implements MembersInjector<PersonFragment> {
  /**
   * Supplies the MaskStore that is written to PersonFragment.maskedPersonCommunicator.
   */
  private final Provider<MaskStore> maskedPersonCommunicatorProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<PeopleNavigator> peopleNavigatorProvider;

  public PersonFragmentMembersInjector(Provider<MaskStore> maskedPersonCommunicatorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PeopleNavigator> peopleNavigatorProvider) {
    this.maskedPersonCommunicatorProvider = maskedPersonCommunicatorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.peopleNavigatorProvider = peopleNavigatorProvider;
  }

  public static MembersInjector<PersonFragment> create(
      Provider<MaskStore> maskedPersonCommunicatorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PeopleNavigator> peopleNavigatorProvider) {
    return new PersonFragmentMembersInjector(maskedPersonCommunicatorProvider, downloadManagerProvider, peopleNavigatorProvider);
  }

  @Override
  public void injectMembers(PersonFragment instance) {
    // Each call takes fresh values from the suppliers and overwrites the fields, so a second
    // injectMembers call replaces the first set. The three writes happen in the order shown.
    injectMaskedPersonCommunicator(instance, maskedPersonCommunicatorProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectPeopleNavigator(instance, peopleNavigatorProvider.get());
  }

  /**
   * The annotation names the field the method below writes. The plain assignment needs that field
   * to be reachable from this package, which PersonFragment shares.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.people.person.PersonFragment.maskedPersonCommunicator")
  public static void injectMaskedPersonCommunicator(PersonFragment instance,
      MaskStore maskedPersonCommunicator) {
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
