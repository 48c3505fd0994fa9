/*
 * Checks that the members injector writes each communicator into its matching fragment field.
 * Distinct ProgramCommunicator and FilterCommunicator instances go in, and the identity asserts
 * show that neither call overwrote the other's field.
 */
package com.dravono.apps.feature.sessions.list

import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramListFragmentInjectionTest {

    @Test
    fun injectsBothCommunicators() {
        val fragment = ProgramListFragment()
        val program = ProgramCommunicator()
        val filter = FilterCommunicator()
        ProgramListFragment_MembersInjector.injectProgramCommunicator(fragment, program)
        ProgramListFragment_MembersInjector.injectFilterCommunicator(fragment, filter)
        assertSame(program, fragment.programCommunicator)
        assertSame(filter, fragment.filterCommunicator)
    }
}
