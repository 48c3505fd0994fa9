/*
 * Wraps a program group as a person card with view type 7. It finds a program by id among the
 * group's pages, whether standalone or inside a conflict.
 */
package com.dravono.apps.feature.people.person

import app.program.factory.Program
import app.program.factory.ProgramGroup
import app.program.factory.ProgramWithConflict

data class ProgramCardWrapper(
    val wrapped: ProgramGroup
) : PersonCard() {
    override val viewType: Int = 7

    fun hasProgram(programId: String) = wrapped.pages.any { page ->
        (page is Program && page.id == programId) ||
                ((page is ProgramWithConflict) && (page.program.id == programId))
    }

    /**
     * Overrides the class-name default, so each group has its own id.
     */
    override val id: String
        get() = wrapped.id.toString()

    // Replaces the program in the pages only when it is already present
    fun addProgram(program: Program): ProgramCardWrapper {
        // An unknown id returns this same wrapper; otherwise the pages are rebuilt into a new
        // wrapper.
        if (!hasProgram(program.id)) return this
        val updatedPages = PersonSectionsUpdater.updateProgramInSections(wrapped.pages, program)
        return ProgramCardWrapper(wrapped.copy(pages = updatedPages))
    }
}
