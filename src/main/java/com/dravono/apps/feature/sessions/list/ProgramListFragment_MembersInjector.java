/*
 * Sets the programCommunicator and filterCommunicator fields of a ProgramListFragment through two
 * static methods that each assign one field. Whole-instance injection through injectMembers is
 * refused with an exception.
 */
package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProgramListFragment_MembersInjector implements MembersInjector<ProgramListFragment> {
  /**
   * Every call throws, so callers that hold a ProgramListFragment must set its two fields through
   * the static methods.
   */
  @Override
  public void injectMembers(ProgramListFragment instance) {
    // Only the static field injectors below are available.
    throw new UnsupportedOperationException();
  }

  /**
   * The assignment reaches the field directly, so programCommunicator must stay visible from this
   * package. The annotation string names the field it fills.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.sessions.list.ProgramListFragment.programCommunicator")
  public static void injectProgramCommunicator(ProgramListFragment instance,
      ProgramCommunicator programCommunicator) {
    instance.programCommunicator = programCommunicator;
  }

  @InjectedFieldSignature("com.dravono.apps.feature.sessions.list.ProgramListFragment.filterCommunicator")
  public static void injectFilterCommunicator(ProgramListFragment instance,
      FilterCommunicator filterCommunicator) {
    instance.filterCommunicator = filterCommunicator;
  }
}
