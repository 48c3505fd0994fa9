/*
 * Checks that adding a program to a card wrapper replaces every entry for that program, both the
 * bare entry and the one inside a conflict wrapper, while keeping headers, conflict flags and the
 * group id. It also checks that a program the card does not hold gives back the very same wrapper.
 */
package com.dravono.apps.feature.people.person

import app.program.factory.Program
import app.program.factory.ProgramGroup
import app.program.factory.ProgramSectionHeader
import app.program.factory.ProgramWithConflict
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ProgramCardWrapperTest {
    /**
     * The same instance goes into the card twice below, once wrapped with a conflict flag of true,
     * so one update has to reach both places.
     */
    private val talk = Program("p1", "e1", isBookmarked = false)
    private val card = ProgramCardWrapper(
        ProgramGroup("g1", listOf(ProgramSectionHeader("Day 1"), ProgramWithConflict(talk, true), talk))
    )

    @Test
    fun bookmarkedProgramReplacesEveryCopyAndKeepsItsConflict() {
        val bookmarked = talk.copy(isBookmarked = true)
        val updated = card.addProgram(bookmarked)
        assertEquals(
            listOf(ProgramSectionHeader("Day 1"), ProgramWithConflict(bookmarked, true), bookmarked),
            updated.wrapped.pages
        )
        assertEquals("g1", updated.id)
    }

    @Test
    fun programNotOnTheCardLeavesItUnchanged() {
        // assertSame rather than assertEquals: when nothing matches, the call must return the
        // existing instance and not an equal copy.
        assertSame(card, card.addProgram(Program("other", "e1", true)))
    }
}
