/*
 * Lets the sessions screens open program pages through Intents built elsewhere: a carousel from a
 * list and a start position, a carousel for a single program, or details by index.
 */
package com.dravono.apps.feature.sessions

import android.content.Context
import android.content.Intent
import app.program.factory.Program

/** Builds the Intents of the program screens. */
interface SessionsNavigator {
    fun createProgramCarouselActivityIntent(context: Context, program: List<Program>, position: Int): Intent

    fun createProgramCarouselActivityIntent(context: Context, program: Program): Intent

    fun programDetails(context: Context, allProgram: List<Program>, index: Int): Intent
}
