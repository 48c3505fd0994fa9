/*
 * Builds the ordered rows of a session page: an optional stream row, the program row, then speaker
 * and exhibitor rows only when those lists are non-empty. The program row takes its summary from
 * SummarySectionGenerator and compares the end date with DateProvider's current time.
 */
package sections

import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.ProgramButtonState
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.feature.sessions.details.ExhibitorGroup
import com.dravono.apps.feature.sessions.details.PeopleGroup
import com.dravono.apps.feature.sessions.details.SessionActionState
import com.dravono.apps.feature.sessions.details.SessionExhibitorItem
import com.dravono.apps.feature.sessions.details.SessionItem
import com.dravono.apps.feature.sessions.details.SessionPersonItem
import com.dravono.apps.feature.sessions.details.SessionProgramItem
import com.dravono.apps.feature.sessions.details.SessionStreamItem
import com.dravono.apps.feature.sessions.details.SessionWithDetails
import javax.inject.Inject

/** The rows of a session page: its stream, the session, its speakers and its exhibitors. */
class SessionSectionGenerator @Inject constructor(
    private val summaryGenerator: SummarySectionGenerator,
    private val dateProvider: DateProvider,
) {
    fun generate(data: SessionWithDetails): List<SessionItem> {
        val session = data.details.session
        // A session without an end date is never marked ended, because the safe call yields null
        // and null == true is false. Every format except ON_DEMAND counts as live content, and the
        // row always starts collapsed with the default button and no action.
        val program = SessionProgramItem(
            title = session.title,
            stream = data.stream,
            summary = summaryGenerator.generateSummary(data),
            ended = session.endDate?.isBefore(dateProvider.now()) == true,
            buttonState = ProgramButtonState.Default,
            startDate = session.startDate,
            endDate = session.endDate,
            actionState = SessionActionState.None,
            hasLiveContent = data.format.type != ProgramFormat.ON_DEMAND,
            expanded = false,
        )
        val speakers = data.details.speakers.takeIf { it.isNotEmpty() }
            ?.let { SessionPersonItem(PeopleGroup("speakers", it.map { speaker -> PersonListItem.Content(speaker) })) }
        val exhibitors = data.details.exhibitors.takeIf { it.isNotEmpty() }?.let { SessionExhibitorItem(ExhibitorGroup(it)) }
        // listOfNotNull drops absent rows, so a session with no stream, speakers or exhibitors
        // yields the program row alone.
        return listOfNotNull(data.stream?.let { SessionStreamItem(it) }, program, speakers, exhibitors)
    }
}
