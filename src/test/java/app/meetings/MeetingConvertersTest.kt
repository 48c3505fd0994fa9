/*
 * Drives the meeting converters in the shared Api.graph with fixture meetings built by Api and
 * checks the models they produce. A meeting is converted by meetingDataConverter into MeetingData,
 * whose participants, organizer and user participant then feed the organizer checker and
 * MeetingParticipantDetails. The conflict converters wrap meetings in MeetingData too, so an
 * expected conflict is built with that same converter. Status converters are checked on their own,
 * including how unknown API values fold.
 */
package app.meetings

import app.exhibitor.PersonViewModel
import app.fixtures.Api
import app.maps.MapEventData
import com.dravono.apps.android.coreapi.MeetingUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingConvertersTest {

    private val graph = Api.graph

    @Test
    fun meetingBecomesMeetingDataWithItsParticipants() {
        val both = Api.participant("p3", person = Api.person("3"), exhibitor = Api.exhibitor("e3"), status = Core_MeetingParticipantStatusEnum.UNKNOWN__)
        // A participant with neither a person nor an exhibitor; the expected id list shows it is
        // dropped rather than kept as an empty row.
        val nobody = Api.participant("p4")
        val meeting = Api.meeting(status = Core_MeetingStatus.DECLINED, participants = listOf(
            Api.participant("p1", person = Api.person("1")), Api.participant("p2", exhibitor = Api.exhibitor("e2")), both, nobody,
        ))

        val data = graph.meetingDataConverter.convert(meeting)

        // The API's DECLINED status is expected to come out as CANCELED.
        assertEquals(MeetingStatus.CANCELED, data.meetingStatus)
        assertEquals(MapEventData("v2", "Floor 2"), data.mapEventView)
        assertEquals(MeetingPlace("place", "Table 4"), data.meetingPlace)
        assertEquals(listOf("p1", "p2", "p3"), data.meetingParticipants.map { it.id })
        // Having both a person and an exhibitor, p3 is expected to become a User item, and its
        // UNKNOWN__ participant status to become PENDING.
        assertEquals(ParticipantItem.User(PersonViewModel("3", "Ada", "Lovelace 3"), ParticipantStatus.PENDING, "p3"), data.meetingParticipants[2])
        // The expected name is that of exhibitor e2, so with the fixture's default organizer the
        // organizer is read from p2's exhibitor.
        assertEquals("Exhibitor e2", data.meetingOrganizer?.name)
        assertEquals("p2", data.findExhibitorParticipant("e2")?.id)
        assertEquals("p1", data.findPersonParticipant("1")?.id)
        assertEquals("p1", data.userParticipant?.id)
        assertEquals(Roundtable("r1", "Roundtable"), data.roundtable)
        assertEquals(4.5, data.userRating)
    }

    @Test
    fun meetingWithoutParticipantsHasNoOrganizer() {
        // A null participant list converts to an empty one, and with no participants there is no
        // organizer or user participant; an empty map view list gives a null map view.
        val data = graph.meetingDataConverter.convert(Api.meeting(participants = null, mapViews = emptyList()))

        assertEquals(emptyList<ParticipantItem>(), data.meetingParticipants)
        assertNull(data.meetingOrganizer)
        assertNull(data.userParticipant)
        assertNull(data.mapEventView)
    }

    @Test
    fun statusesFoldUnknownValues() {
        // An unknown API status maps to null instead of a fallback status.
        assertNull(MeetingStatusConverter().toMeetingStatus(Core_MeetingStatus.UNKNOWN__))
        assertEquals(MeetingStatus.EXPIRED, MeetingStatusConverter().toMeetingStatus(Core_MeetingStatus.EXPIRED))
        assertEquals(ParticipantStatus.NO_SHOW, ParticipantStatusConverter().toParticipantStatus(Core_MeetingParticipantStatusEnum.NO_SHOW))
    }

    @Test
    fun conflictFlagIsSetOnlyForAnyConflict() {
        val converter = graph.meetingWithConflictStatusConverter

        // A null list and an empty list both count as no conflict, while one entry is enough to
        // set the flag.
        assertFalse(converter.convert(MeetingWithBasicAgendaConflict(Api.meeting(), null)).hasUserAgendaConflicts)
        assertFalse(converter.convert(MeetingWithBasicAgendaConflict(Api.meeting(), emptyList())).hasUserAgendaConflicts)
        assertTrue(converter.convert(MeetingWithBasicAgendaConflict(Api.meeting(), listOf(MeetingWithBasicAgendaConflict.UserAgendaConflict("s1")))).hasUserAgendaConflicts)
    }

    @Test
    fun myMeetingsKeepTheQueryOrderAndExhibitor() {
        val exhibitor = MyMeetingsQuery.Exhibitor("e1", "Acme")
        // The meetings arrive as m2 then m1, so the mapper is expected to keep that order rather
        // than sort by id.
        val data = MyMeetingsQuery.Data(listOf("m2", "m1").map { MyMeetingsQuery.Meeting(HostMeeting(Api.meeting(id = it))) }, exhibitor)

        val mine = graph.myMeetingsMapper.toHostMeetings(data)

        assertEquals(listOf("m2", "m1"), mine.meetings.map { it.id })
        assertEquals(exhibitor, mine.exhibitor)
    }

    @Test
    fun agendaConflictsArePlanningFirstAndSkipUnknownKinds() {
        val session = ProgramBasicInfo("s1", "Keynote")
        val meeting = Api.meeting(id = "m9")
        // Three entries: one with both a planning and a meeting, one with a meeting only, and one
        // with neither.
        val conflicts = listOf(
            MeetingUserAgendaConflictsQuery.UserAgendaConflict(MeetingUserAgendaConflictsQuery.OnCore_Planning(session), MeetingUserAgendaConflictsQuery.OnCore_Meeting(meeting)),
            MeetingUserAgendaConflictsQuery.UserAgendaConflict(null, MeetingUserAgendaConflictsQuery.OnCore_Meeting(meeting)),
            MeetingUserAgendaConflictsQuery.UserAgendaConflict(null, null),
        )

        val data = graph.userAgendaConflictsDataConverter.convertMeetingUserAgendaConflicts("ev1", conflicts)
        val sessions = graph.userAgendaConflictsDataConverter.convertSessionUserAgendaConflicts(
            "ev1", listOf(SessionUserAgendaConflictsQuery.UserAgendaConflict(SessionUserAgendaConflictsQuery.OnCore_Planning(session), null)),
        )

        // Tracing the three entries: the first becomes a SessionConflict because the planning is
        // checked before the meeting, the second becomes a MeetingConflict, and the third is
        // dropped, leaving two items.
        assertEquals(
            UserAgendaConflictsData("ev1", listOf(AgendaConflict.SessionConflict(session), AgendaConflict.MeetingConflict(graph.meetingDataConverter.convert(meeting)))),
            data,
        )
        assertEquals(listOf(AgendaConflict.SessionConflict(session)), sessions.userAgendaConflicts)
        // A null conflict list gives an empty list, not a null one.
        assertEquals(emptyList<AgendaConflict>(), graph.userAgendaConflictsDataConverter.convertSessionUserAgendaConflicts("ev1", null).userAgendaConflicts)
    }

    @Test
    fun organizerAndActiveChecks() {
        // An organizer id of p1 names the user's own participant, so only this meeting counts as
        // organized by the current user.
        val organizedByUser = graph.meetingDataConverter.convert(Api.meeting(organizerId = "p1"))
        val organizedByOther = graph.meetingDataConverter.convert(Api.meeting(organizerId = "p2"))

        assertTrue(graph.meetingOrganizerChecker.isCurrentUserOrganizer(organizedByUser))
        assertFalse(graph.meetingOrganizerChecker.isCurrentUserOrganizer(organizedByOther))
        assertTrue(graph.meetingOrganizerChecker.isOrganizer(organizedByOther, "p2"))
        // A null organizer id checked against a null participant id is not a match.
        assertFalse(graph.meetingOrganizerChecker.isOrganizer(graph.meetingDataConverter.convert(Api.meeting(organizerId = null)), null))
        // PENDING counts as active; PAST and a null status do not.
        assertTrue(graph.activeMeetingChecker.isActive(MeetingStatus.PENDING))
        assertFalse(graph.activeMeetingChecker.isActive(MeetingStatus.PAST))
        assertFalse(graph.activeMeetingChecker.isActive(null))
    }

    @Test
    fun participantDetailsSplitTheUserFromTheOthers() {
        val data = graph.meetingDataConverter.convert(Api.meeting())
        val details = MeetingParticipantDetails(data.meetingOrganizer, data.meetingParticipants, data.userParticipant)

        assertEquals("p1", details.findUserParticipant()?.id)
        // The default meeting holds p1 and p2; setting the user's p1 aside leaves p2 as the only
        // other participant.
        assertEquals(listOf("p2"), details.otherParticipants.map { it.id })
        // Without a user participant, findUserParticipant returns null even though p1 is in the
        // list.
        assertNull(MeetingParticipantDetails(null, data.meetingParticipants, null).findUserParticipant())
    }
}
