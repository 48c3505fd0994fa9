/*
 * Sets three fields of a CardScanFragment: a PermissionsAskingBlockedValidator, a
 * PreferencesManager and a DateFormatter. Each static inject method writes one field directly on
 * the given instance. The fields must therefore be reachable from this package, and each
 * assignment simply overwrites any earlier value.
 */
package com.dravono.apps.feature.scan.card;

import com.dravono.apps.core.data.PreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import permissions.PermissionsAskingBlockedValidator;

import dates.DateFormatter;

@DaggerGenerated
@QualifierMetadata
public final class CardScanFragmentInjector implements MembersInjector<CardScanFragment> {
  // The component injects the fields through the static methods below.
  @Override
  public void injectMembers(CardScanFragment instance) {
  }

  /**
   * The annotation string names the exact field written below, with one annotation per inject
   * method.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.scan.card.CardScanFragment.permissionBlockedValidator")
  public static void injectPermissionBlockedValidator(CardScanFragment instance,
      PermissionsAskingBlockedValidator permissionBlockedValidator) {
    instance.permissionBlockedValidator = permissionBlockedValidator;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.scan.card.CardScanFragment.preferenceManager")
  public static void injectPreferenceManager(CardScanFragment instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  /**
   * The order of these calls does not matter, because each touches only its own field.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.scan.card.CardScanFragment.simpleDateFormatter")
  public static void injectSimpleDateFormatter(CardScanFragment instance,
      DateFormatter simpleDateFormatter) {
    instance.simpleDateFormatter = simpleDateFormatter;
  }
}
