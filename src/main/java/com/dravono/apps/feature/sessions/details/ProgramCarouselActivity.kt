/*
 * Puts the program list and the start position into two extras for the carousel.
 */
package com.dravono.apps.feature.sessions.details

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.program.factory.Program

/** Pages through program items, starting at one. */
class ProgramCarouselActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PROGRAM = "program"
        const val EXTRA_POSITION = "position"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra requires one;
         * position 2 opens on the third item.
         */
        fun newIntent(context: Context, program: List<Program>, position: Int): Intent =
            Intent(context, ProgramCarouselActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PROGRAM, ArrayList(program))
                .putExtra(EXTRA_POSITION, position)

        /**
         * A single program becomes a one-item list opened at position 0.
         */
        fun singleIntent(context: Context, program: Program): Intent = newIntent(context, listOf(program), 0)
    }
}
