/*
 * Returns a new section list in which entries matching the given program's id are replaced by that
 * program, keeping order and size.
 */
package com.dravono.apps.feature.people.person

import app.program.factory.Program
import app.program.factory.ProgramEmptyState
import app.program.factory.ProgramSectionHeader
import app.program.factory.ProgramSelectionSectionsItem
import app.program.factory.ProgramSeparator
import app.program.factory.ProgramWithConflict

/** Swaps an updated program into the sections of a program card. */
object PersonSectionsUpdater {
    fun updateProgramInSections(
        sections: List<ProgramSelectionSectionsItem>,
        program: Program
    ): List<ProgramSelectionSectionsItem> = replaceProgram(sections, program)
}

/**
 * Matching is by id, so every duplicate is replaced. A program inside ProgramWithConflict is
 * rewrapped with its original conflict, while separators, headers and the empty state pass through
 * unchanged. The exhaustive when forces any new item type to be handled here.
 */
private fun replaceProgram(
    sections: List<ProgramSelectionSectionsItem>,
    program: Program
) = sections
    .map { item ->
        when (item) {
            is Program ->
                if (item.id == program.id) program else item

            is ProgramWithConflict ->
                if (item.program.id == program.id) {
                    ProgramWithConflict(program, item.conflict)
                } else {
                    item
                }

            is ProgramSeparator,
            is ProgramSectionHeader,
            ProgramEmptyState -> item
        }
    }
