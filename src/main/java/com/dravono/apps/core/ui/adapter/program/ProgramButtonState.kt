/*
 * Holds a single state, Default, as one shared object.
 */
package com.dravono.apps.core.ui.adapter.program

/** The state of a program row's main button. */
sealed class ProgramButtonState {
    object Default : ProgramButtonState()
}
