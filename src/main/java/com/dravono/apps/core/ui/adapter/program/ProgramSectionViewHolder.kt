/*
 * Fills a SectionCard from a ProgramGroup's pages, which may mix section headers, plain programs
 * and programs wrapped with a conflict flag. The card has no title and no "see more" row. Headers
 * become rows that do nothing on a click, and each one sets the section passed with clicks on the
 * programs that follow it.
 */
package com.dravono.apps.core.ui.adapter.program

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.program.factory.Program
import app.program.factory.ProgramGroup
import app.program.factory.ProgramSectionHeader
import app.program.factory.ProgramWithConflict
import com.dravono.apps.core.ui.adapter.SectionCard
import program.ProgramSection
import theme.Coloring

/**
 * A card of programs: headers as plain rows, each program as a row that opens it on a click and
 * toggles attendance on a long click; a program clashing with the agenda opens its conflict.
 */
class ProgramSectionViewHolder(private val card: SectionCard, private val callbacks: Callbacks) :
    RecyclerView.ViewHolder(card) {

    interface Callbacks {
        fun onSeeMoreProgramClicked(item: ProgramGroup)
        fun onProgramClicked(program: Program, allProgram: List<Program>, index: Int, section: ProgramSection?)
        fun onProgramAttendClicked(program: Program)
        fun onViewTimeConflict(program: Program)
        fun onProgramAttendClicked(programWithConflictStatus: ProgramWithConflict)
    }

    fun bind(item: ProgramGroup, coloring: Coloring) {
        card.reset(null, false, coloring) { callbacks.onSeeMoreProgramClicked(item) }
        // The flat list of all programs, headers dropped, is passed with each click. indexOf finds
        // the first equal program, so a repeated program reports its first position.
        val programs = item.pages.mapNotNull { (it as? ProgramWithConflict)?.program ?: it as? Program }
        var section: ProgramSection? = null
        for (page in item.pages) {
            val program = (page as? ProgramWithConflict)?.program ?: page as? Program
            if (page is ProgramSectionHeader) {
                section = ProgramSection(page.title)
                card.row(page.title) {}
            }
            if (program == null) continue
            // The current section is copied into a val so each row's lambda keeps the header in
            // force when the row was added, not the last header of the group.
            val current = section
            card.row(program.id) {
                if (page is ProgramWithConflict && page.conflict) callbacks.onViewTimeConflict(program)
                else callbacks.onProgramClicked(program, programs, programs.indexOf(program), current)
            }.setOnLongClickListener {
                // The long click passes the wrapper when there is one, so the callee still sees
                // the conflict status; returning true consumes the event.
                if (page is ProgramWithConflict) callbacks.onProgramAttendClicked(page) else callbacks.onProgramAttendClicked(program)
                true
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = ProgramSectionViewHolder(SectionCard(parent.context), callbacks)
    }
}
