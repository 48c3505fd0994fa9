/*
 * Shows the user's agenda conflicts for one meeting or one session and lets them act on the listed
 * items. Each entry point records the event id and the selected id, resets the state to loading
 * and collects a repository flow in viewModelScope. Every emission stores the raw conflicts and
 * converts them into schedule items for the state. Booking, cancelling and bookmarking call a use
 * case and then swap the matching item in the current list. Booking needs the meeting in both the
 * stored conflicts and the current items, so it does nothing until conflicts have arrived.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.meetings.AgendaConflict
import app.meetings.MeetingData
import app.meetings.UserAgendaConflictsData
import app.program.factory.Program
import livedata.SingleLiveEvent
import com.dravono.apps.core.common.normalize
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.repository.SessionConflictsRepository
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleBookedMeeting
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleBookedMeetingUseCase
import com.dravono.apps.core.ui.adapter.vh.meeting.ScheduleItem
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TimeConflictBottomSheetViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val meetingRepository: MeetingRepository,
    private val scheduleBookedMeetingUseCase: ScheduleBookedMeetingUseCase,
    private val bookmarkProgramUseCase: BookmarkProgramUseCase,
    private val userAgendaConflictDomainToUiModelConverter: UserAgendaConflictConverter,
    private val sessionRepository: SessionConflictsRepository
) : BaseViewModel<ConflictsUiState>(baseDependencies) {

    /**
     * Kept private and exposed only as read-only LiveData, so navigation events are posted from
     * this class alone.
     */
    private val navigationEvents = SingleLiveEvent<TimeConflictEvent.Navigation>()
    val navigation: LiveData<TimeConflictEvent.Navigation> = navigationEvents

    private var selectedMeetingId: String? = null
    private var selectedSessionId: String? = null
    /**
     * Raw domain conflicts from the latest emission, null before the first one; the booking
     * lookups read the meeting data from here.
     */
    private var conflicts: List<AgendaConflict>? = null

    fun observeUserAgendaConflictsForMeeting(eventId: String, meetingId: String) {
        // The stored event id is what showVisitTabs later uses to find the cached event.
        this.eventId = eventId
        selectedMeetingId = meetingId
        observeMeetingConflicts(eventId, meetingId)
    }

    private fun observeMeetingConflicts(eventId: String, meetingId: String) {
        // Each new observation starts from an empty, loading list.
        setState(ConflictsUiState(loading = true, items = emptyList(), error = null))

        // A flow error replaces the state with an empty list and the throwable's localized
        // message.
        meetingRepository.getAgendaConflicts(eventId, meetingId)
            .catch { showErrorMessage(it) }
            .onEach { onConflictsFetched(it) }
            .launchIn(viewModelScope)
    }

    fun fetchSessionConflictsFor(eventId: String, sessionId: String) {
        this.eventId = eventId
        selectedSessionId = sessionId
        observeUserAgendaConflictsForSession(eventId, sessionId)
    }

    private fun observeUserAgendaConflictsForSession(eventId: String, sessionId: String) {
        setState(ConflictsUiState(loading = true, items = emptyList(), error = null))

        // A null emission becomes an empty conflict list for this event, so loading still ends and
        // the sheet shows no items.
        sessionRepository.observeUserAgendaConflicts(eventId, sessionId)
            .catch { showErrorMessage(it) }
            .onEach { onConflictsFetched(it ?: UserAgendaConflictsData(eventId, emptyList())) }
            .launchIn(viewModelScope)
    }

    private fun onConflictsFetched(meetingConflict: UserAgendaConflictsData) {
        // The raw list is stored before conversion, so lookups use the newest domain data even
        // while conversion is still running.
        this.conflicts = meetingConflict.userAgendaConflicts

        viewModelScope.launch {
            val conflicts = userAgendaConflictDomainToUiModelConverter.convert(
                meetingConflict.eventId,
                meetingConflict.userAgendaConflicts
            )
            // Copying currentState keeps any other fields, while items are replaced and loading
            // and error are cleared.
            setState(
                currentState.copy(
                    items = conflicts,
                    loading = false,
                    error = null,
                )
            )
        }
    }

    fun bookMeeting(meetingId: String) {
        // Returns silently when the meeting is missing from either the UI items or the stored
        // conflicts.
        val conflictMeeting = findMeetingUiItem(meetingId) ?: return

        scheduleBookedMeetingUseCase.bookMeeting(
            requireNotNull(conflictMeeting.meeting.userParticipant).id,
            conflictMeeting.booking
        )
            .catch { showErrorState(it) }
            .onEach { updateMeeting(it) }
            .launchIn(viewModelScope)
    }

    fun cancelMeetingBooking(meetingId: String) {
        val conflictMeeting = findMeetingUiItem(meetingId) ?: return

        scheduleBookedMeetingUseCase.cancelBooking(
            requireNotNull(conflictMeeting.meeting.userParticipant).id,
            conflictMeeting.booking
        )
            .catch { showErrorState(it) }
            .onEach { updateMeeting(it) }
            .launchIn(viewModelScope)
    }

    // Pairs the conflict's meeting data with the schedule item shown for the same meeting.
    private fun findMeetingUiItem(meetingId: String): MeetingWithBooking? {
        // The booking comes from the UI list, matched on the meeting id.
        val booking = currentState.items.filterIsInstance<ScheduleItem.MeetingItem>().find {
            it.meeting.id == meetingId
        }?.meeting
        val meetingUiItem = findMeetingItemById(meetingId)
        // Both halves must be found, for example, a meeting present in the UI list but absent from
        // the stored conflicts yields null.
        return if (meetingUiItem != null && booking != null) {
            MeetingWithBooking(meetingUiItem, booking)
        } else {
            null
        }
    }

    private fun findMeetingItemById(meetingId: String): MeetingData? {
        // With no conflicts yet, orEmpty makes the lookup return null instead of failing.
        return conflicts.orEmpty().filterIsInstance<AgendaConflict.MeetingConflict>()
            .find {
                it.meeting.id == meetingId
            }
            ?.meeting
    }

    fun showMeeting(meetingId: String) {
        // postValue lets this be called from any thread, and the event is delivered once.
        navigationEvents.postValue(TimeConflictEvent.ShowMeeting(meetingId))
    }

    fun showSession(session: Program) {
        navigationEvents.postValue(TimeConflictEvent.ShowSession(session))
    }

    private fun updateMeeting(meeting: ScheduleBookedMeeting) {
        // Every MeetingItem with the same id is replaced, other items keep their order, and
        // loading and error are cleared.
        val scheduleItems = currentState.items.map { item ->
            if (item is ScheduleItem.MeetingItem && item.meeting.id == meeting.id) {
                ScheduleItem.MeetingItem(meeting)
            } else item
        }

        setState(
            currentState.copy(
                items = scheduleItems,
                loading = false,
                error = null
            )
        )
    }

    fun bookmarkProgram(program: Program) {
        // The bookmark call runs on the io scheduler and results arrive on the main scheduler; the
        // subscription is registered through addDisposable.
        val disposable = bookmarkProgramUseCase.bookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onNext = { replaceProgram(program.id, it) },
                onError = { showErrorState(it) }
            )

        addDisposable(disposable)
    }

    private fun replaceProgram(updatedProgramId: String, program: Program) {
        // Items are matched on the id of the program passed to bookmarkProgram, not on the id of
        // the emitted program.
        val scheduleItems = currentState.items.map { item ->
            if (item is ScheduleItem.ProgramItem && item.program.id == updatedProgramId) {
                ScheduleItem.ProgramItem(program)
            } else item
        }

        setState(
            currentState.copy(
                items = scheduleItems,
                loading = false,
                error = null
            )
        )
    }

    /**
     * Unlike showErrorMessage, this keeps the current items and maps the throwable through
     * errorMapper.
     */
    private fun showErrorState(throwable: Throwable) {
        setState(
            currentState.copy(
                error = errorMapper.getErrorMessage(throwable)
            )
        )
    }

    /**
     * Clears all items; the message is the throwable's localizedMessage, which may be null.
     */
    private fun showErrorMessage(throwable: Throwable) {
        setState(
            ConflictsUiState(
                loading = false,
                items = emptyList(),
                error = throwable.localizedMessage
            )
        )
    }

    fun showVisitTabs() {
        // Stops silently if there is no event id, no cached event, no tabs, or if normalize
        // returns null; otherwise it opens the visit tabs on the schedule tab.
        val eventId = this.eventId ?: return
        val event = eventRepository.getCachedEvent(eventId)
        val tabs = event?.tabs ?: return
        val myVisitsConfig = MyVisitsConfig(tabs.normalize() ?: return)
        navigationEvents.postValue(
            TimeConflictEvent.ShowVisitTabs(
                event.title,
                eventId,
                myVisitsConfig,
                MyVisitTabType.SCHEDULE
            )
        )
    }
}
