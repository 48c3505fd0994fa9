/*
 * Row types for a program card's pages; because the interface is sealed, a when over rows can be
 * checked for every case.
 */
package app.program.factory

/** One row of a program card's pages: a program, with or without its agenda conflict, or layout. */
sealed interface ProgramSelectionSectionsItem

/** A program with whether it clashes with the user's agenda. */
data class ProgramWithConflict(val program: Program, val conflict: Boolean) : ProgramSelectionSectionsItem

/**
 * A titled header row.
 */
data class ProgramSectionHeader(val title: String) : ProgramSelectionSectionsItem

object ProgramSeparator : ProgramSelectionSectionsItem

object ProgramEmptyState : ProgramSelectionSectionsItem

/** A titled group of programs, paged in a card. */
data class ProgramGroup(val id: String, val pages: List<ProgramSelectionSectionsItem>) {
    /**
     * An alias of pages: both return the same list.
     */
    val items: List<ProgramSelectionSectionsItem> get() = pages
}
