/*
 * Assigns the ExhibitorNavigator field of an ExhibitorProgramFragment through a single static
 * method.
 */
package com.dravono.apps.feature.exhibitors.program;

import com.dravono.apps.feature.exhibitors.ExhibitorNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExhibitorProgramFragment_MembersInjector implements MembersInjector<ExhibitorProgramFragment> {
  // Injection goes through the static inject method; this class holds no providers.
  @Override
  public void injectMembers(ExhibitorProgramFragment instance) {
    // Any call throws UnsupportedOperationException, so the component has to call injectNavigator
    // directly.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.dravono.apps.feature.exhibitors.program.ExhibitorProgramFragment.navigator")
  public static void injectNavigator(ExhibitorProgramFragment instance, ExhibitorNavigator navigator) {
    // Writes straight to the field, so the field must be visible from this package; a second call
    // replaces the earlier navigator.
    instance.navigator = navigator;
  }
}
