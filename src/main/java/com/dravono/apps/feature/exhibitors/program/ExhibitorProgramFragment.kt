/*
 * Holds an exhibitor's program tab, whose navigator is set from outside after construction.
 */
package com.dravono.apps.feature.exhibitors.program

import androidx.fragment.app.Fragment
import com.dravono.apps.feature.exhibitors.ExhibitorNavigator

/** An exhibitor's program tab; its navigator is injected. */
class ExhibitorProgramFragment : Fragment() {
    lateinit var navigator: ExhibitorNavigator
}
