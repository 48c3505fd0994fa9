/*
 * Shares program updates through a relay: publishProgram pushes a program to every current
 * subscriber of programUpdates. Late subscribers get only later programs, and hide keeps
 * subscribers from pushing into the relay.
 */
package com.dravono.apps.core.ui.adapter.program

import app.program.factory.Program
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/** Passes program bookmark changes to every list that shows the program. */
class ProgramItemAdapter {

    private val programRelay = PublishRelay.create<Program>()

    val programUpdates: Observable<Program> = programRelay.hide()

    fun publishProgram(program: Program) {
        programRelay.accept(program)
    }
}
