/*
 * Holds two lateinit communicators that are assigned from outside; reading either one before it is
 * assigned throws.
 */
package com.dravono.apps.feature.sessions.list

import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator

/** The program list; its communicators are injected. */
class ProgramListFragment : Fragment() {
    lateinit var programCommunicator: ProgramCommunicator
    lateinit var filterCommunicator: FilterCommunicator
}
