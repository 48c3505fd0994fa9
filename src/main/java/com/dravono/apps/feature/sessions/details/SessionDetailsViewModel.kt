/*
 * Drives the session details screen: it loads one session's details, turns them into a list of
 * section items through the section generators, publishes that list as state and keeps it current.
 * init must run first, because initData is read by nearly every method. loadData shows placeholder
 * items, fetches the details and passes each result to applyProgramData. That method stores the
 * data, picks the program and stream items and decides whether the stream section stays. After
 * loading, real-time date updates for the session, its stream or its round table patch both the
 * stored SessionWithDetails and the visible items, while bookmarks, contact status, round-table
 * joins and stream watching run through Rx subscriptions, coroutines and one-off actions sent on
 * actionChannel.
 */
package com.dravono.apps.feature.sessions.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import appstate.AppStateManager
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.PersonIdentifier
import com.dravono.apps.core.data.PersonIdentifierWithStatusChange
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.roundtable.VonageRoundtableRoom
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.data.rtm.LiveStreamRtmRepository
import com.dravono.apps.core.data.rtm.RoundTableRtmRepository
import com.dravono.apps.core.data.rtm.SessionRtmRepository
import com.dravono.apps.core.data.rtm.WatchPlanningRtmRepository
import com.dravono.apps.core.data.rtm.WatchStreamRtmRepository
import exhibitor.Exhibitor
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import app.program.factory.Program
import com.dravono.apps.core.ui.adapter.program.ProgramButtonState
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.program.ProgramListType
import app.program.factory.ProgramWithConflict
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.Refreshable
import com.dravono.apps.tracking.DravonoAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import livedata.ActionChannel
import logging.Logger
import app.people.model.ConnectionState
import programs.EventProgramRepository
import roundtable.RoundTableType
import sections.SessionSectionGenerator
import sections.SummarySectionGenerator
import summary.SessionSummary
import updates.LiveStreamDateUpdate
import updates.RoundTableDateUpdate
import updates.SessionDateUpdate

/**
 * State is a SessionDetailsState holding the item list, the program-hint flag, a loading flag and
 * an optional error message. Every handler below rebuilds it from currentState, so an update only
 * touches the items it maps and leaves the rest as they are.
 */
class SessionDetailsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val userRepository: CoreDataRepository,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkUseCase,
    private val bookmarkProgramUseCase: BookmarkProgramUseCase,
    private val appStateManager: AppStateManager,
    private val preferencesManager: PreferencesManager,
    private val sectionGenerator: SessionSectionGenerator,
    private val dravonoAnalytics: DravonoAnalytics,
    private val dateProvider: DateProvider,
    private val planningRtmRepository: WatchPlanningRtmRepository,
    private val streamRtmRepository: WatchStreamRtmRepository,
    private val programRepository: EventProgramRepository,
    private val sessionRtmRepository: SessionRtmRepository,
    private val liveStreamRtmRepository: LiveStreamRtmRepository,
    private val roundTableRtmRepository: RoundTableRtmRepository,
    private val summarySectionGenerator: SummarySectionGenerator
) : BaseViewModel<SessionDetailsState>(baseDependencies), Refreshable {

    /**
     * One-off navigation and analytics-free actions (open session, URL, recording, session list)
     * go out here rather than through state, so a later state change does not replay them.
     */
    private val actionChannel = ActionChannel<SessionDetailsAction>()
    val actions: LiveData<SessionDetailsAction> = actionChannel
    /**
     * Starts at construction time, so leaveStreamWatch without a prior watchStream measures from
     * when the view model was created.
     */
    private var lastWatchStart: ZonedDateTime = dateProvider.now()
    /**
     * joinRoundtable first emits a state with true and no join info. The join result then emits
     * false, either with the join info on success or with null on failure.
     */
    val statusRelay: PublishRelay<RoundTableJoinState> = PublishRelay.create()

    /**
     * lateinit: any read before init, including programTitle, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initData: SimpleProgram
    /**
     * Set from the last SessionProgramItem the generator produced. Null until details arrive, in
     * which case loadData builds a placeholder from initData.
     */
    private var programItem: SessionProgramItem? = null
    /**
     * Kept even when the stream section is hidden, so loadData can show it again and
     * scheduleStreamEndTimer can read its dates.
     */
    private var streamItem: SessionStreamItem? = null
    /**
     * Never reassigned, so isNotifying always returns false.
     */
    private val notifying: Boolean = false
    /**
     * Guards loadData against overlapping fetches. It is set on subscribe and cleared in
     * doFinally, so it also clears after an error.
     */
    private var refreshing: Boolean = false
    /**
     * Pending timer that reapplies the data when the stream starts or ends. It is disposed before
     * each new timer is scheduled.
     */
    private var subscription: Disposable? = null
    private var sessionJob: Job? = null
    /**
     * Holds whichever of the stream or round-table observers startFormatUpdates launched, so one
     * cancel stops either.
     */
    private var formatUpdatesJob: Job? = null
    /**
     * Last loaded details. The RTM date handlers patch this copy, so regenerated summaries and
     * later timer reloads use the newest dates.
     */
    private var sessionWithDetails: SessionWithDetails? = null

    val programTitle: String
        get() = programItem?.title ?: initData.title

    /**
     * The order matters: initData must be set before the filter lambda can run. The program item
     * is cleared so the next load starts from a placeholder. Any program change with this id
     * triggers a full refresh, including the video.
     */
    fun init(program: SimpleProgram) {
        showTitle(program.eventId)
        initData = program
        programItem = null
        setState(SessionDetailsState(emptyList(), false))
        userRepository.observeProgramChanges()
            .filter { it.id == initData.id }
            .subscribeBy(onNext = { refresh() })
            .let(::addDisposable)
    }

    /**
     * Only an explicit Known.Value can yield false. Null, Default and Unknown all count as
     * bookmarked, so onViewReady only auto-opens when the value is known to be false.
     */
    private fun isBookmarked(bookmarkState: BookmarkState?): Boolean = when (bookmarkState) {
        null -> true
        is BookmarkState.Known.Value -> bookmarkState.value
        is BookmarkState.Known.Default -> true
        is BookmarkState.Unknown -> true
    }

    /**
     * Unlike the session and stream updates, the dates are written as given, so a null in the
     * update clears the stored date. Returns the patched data, or null when nothing is loaded. A
     * missing round table stays null.
     */
    private fun updateRoundTableDates(availableAt: ZonedDateTime?, availableUntil: ZonedDateTime?): SessionWithDetails? {
        val programData = sessionWithDetails ?: return null
        sessionWithDetails = programData.copy(
            details = programData.details.copy(
                roundTable = programData.details.roundTable?.copy(
                    availableAt = availableAt,
                    availableUntil = availableUntil
                )
            )
        )
        return sessionWithDetails
    }

    private fun updateSessionDates(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        // With nothing loaded the update is dropped. A null date keeps the stored one, e.g. an
        // update with only an end time moves just endDate.
        val programData = sessionWithDetails ?: return
        sessionWithDetails = programData.copy(
            details = programData.details.copy(
                session = programData.details.session.copy(
                    startDate = startDate ?: programData.details.session.startDate,
                    endDate = endDate ?: programData.details.session.endDate
                )
            )
        )
    }

    private fun updateStreamDates(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        val programData = sessionWithDetails ?: return
        // When the stored details have no stream, the stream stays null. A missing date keeps the stored one.
        sessionWithDetails = programData.copy(
            stream = programData.stream?.let { it.copy(startsAt = startDate ?: it.startsAt, endsAt = endDate ?: it.endsAt) }
        )
    }

    /**
     * The update is ignored unless it matches the loaded round table, which also covers sessions
     * without one. Only the summary of the program item is regenerated from the patched data; the
     * other items are kept.
     */
    private fun onRoundTableDateUpdate(update: RoundTableDateUpdate) {
        if (update.roundTableId != sessionWithDetails?.details?.roundTable?.id) return
        val programData = updateRoundTableDates(update.startTime, update.endTime)
        setState(
            currentState.copy(
                items = currentState.items.map { item ->
                    if (item is SessionProgramItem && programData != null) {
                        item.copy(summary = summarySectionGenerator.generateSummary(programData))
                    } else {
                        item
                    }
                }
            )
        )
    }

    /**
     * Filters by the session id from init, so this works even before details load. In that case
     * only the visible items change, because updateSessionDates returns early.
     */
    private fun onSessionDateUpdate(data: SessionDateUpdate) {
        if (data.sessionId != initData.id) return
        val startDate = data.startTime
        val endDate = data.endTime
        updateSessionDates(startDate, endDate)
        setState(
            currentState.copy(
                items = currentState.items.map { item ->
                    if (item is SessionProgramItem) {
                        item.copy(
                            startDate = startDate ?: item.startDate,
                            endDate = endDate ?: item.endDate
                        )
                    } else {
                        item
                    }
                }
            )
        )
    }

    private fun onStreamDateUpdate(data: LiveStreamDateUpdate) {
        // Compares against the stream of the current program item. With no program item or no
        // stream, the id check fails and the update is ignored.
        if (data.liveStreamId != programItem?.stream?.id) return
        val startsAt = data.startTime
        val endsAt = data.endTime
        updateStreamDates(startsAt, endsAt)
        setState(
            currentState.copy(
                items = currentState.items.map { item ->
                    if (item is SessionProgramItem) {
                        // A program item without a stream keeps a null stream. Missing dates keep
                        // the existing ones, mirroring updateStreamDates.
                        item.copy(
                            stream = item.stream?.let { stream ->
                                stream.copy(
                                    startsAt = startsAt ?: stream.startsAt,
                                    endsAt = endsAt ?: stream.endsAt
                                )
                            }
                        )
                    } else {
                        item
                    }
                }
            )
        )
    }

    private fun onPersonStatusChanged(data: PersonIdentifierWithStatusChange) {
        // The body is skipped when isActive() is false. Otherwise each person item gets the new
        // status and any shown error is cleared.
        if (!isActive()) return
        setState(
            currentState.copy(
                items = currentState.items.map { item ->
                    applyPersonStatusChange(item, data)
                },
                errorMessage = null
            )
        )
    }

    /**
     * The single place where loaded details become state. It regenerates every section, so items
     * patched earlier by RTM handlers are replaced by what the stored data now holds. refreshVideo
     * is copied onto the stream item, so a reload without video can keep the player as it is.
     */
    private fun applyProgramData(data: SessionWithDetails, refreshVideo: Boolean = true) {
        val generatedItems = sectionGenerator.generate(data)
        sessionWithDetails = data
        programItem = generatedItems.filterIsInstance<SessionProgramItem>().lastOrNull()
        val stream = generatedItems.filterIsInstance<SessionStreamItem>().lastOrNull()?.copy(
            refreshVideo = refreshVideo
        )
        streamItem = stream
        // The stream section stays if it is live by its dates, or if the program item reports it
        // has not ended. Example: a stream ending at 11:00 on a program not yet ended stays at
        // 11:30 too. With no program item, only liveness decides.
        val items = if (stream != null && (isStreamLive(stream.stream) || programItem?.ended == false)) {
            generatedItems.map { if (it is SessionStreamItem) stream else it }
                .map { item ->
                    when (item) {
                        is SessionProgramItem -> item.copy(refreshing = null)
                        else -> item
                    }
                }
        } else {
            // The stream section is dropped, and a timer is set that reapplies the data once the
            // stream's start or end is reached.
            scheduleStreamEndTimer()
            generatedItems.filterNot { it.id == stream?.id }
        }
        // This builds a new state, so any loading flag or error message from before is dropped.
        setState(SessionDetailsState(items, shouldShowProgramHint()))
    }

    /**
     * Looks for the program only inside program group items. If it is not shown, nothing changes.
     */
    private fun onProgramBookmarked(pair: Pair<String, Boolean>) {
        val (programId, bookmarked) = pair
        val currentProgramItem = currentState.items
            .mapNotNull { (it as? ProgramGroupItem)?.group?.items }
            .flatten()
            .find { it is ProgramWithConflict && it.program.id == programId }
            as? ProgramWithConflict
        currentProgramItem?.let {
            updateProgram(it.program.copy(isBookmarked = bookmarked))
        }
    }

    /**
     * Removes the loading placeholder but keeps any stream and program items loadData already
     * showed, so the screen is not emptied on failure.
     */
    private fun onProgramFetchError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching program data!")
        val message = errorMapper.getErrorMessage(throwable)
        setState(
            currentState.copy(
                items = currentState.items.filterNot { it is SessionLoadingItem },
                loading = false,
                errorMessage = message
            )
        )
    }

    private fun onRoundtableJoinError(throwable: Throwable) {
        val message = errorMapper.getErrorMessage(throwable)
        statusRelay.accept(RoundTableJoinState(false, null))
        setState(currentState.copy(errorMessage = message))
    }

    /**
     * The round-table data comes from the stored details, not from the join response. If the
     * details have no round table, this is reported as a join error, which also resets
     * statusRelay.
     */
    private fun onRoundtableJoined(joinData: VonageRoundtableRoom) {
        val roundTableInfo = sessionWithDetails?.details?.roundTable
        if (roundTableInfo == null) {
            onRoundtableJoinError(IllegalStateException("Didn't succeed to join roundtable!"))
            return
        }

        // Audio-only is true only for the ROUNDTABLE_AUDIO type. The room id, not the round-table
        // id, is sent as roundTableId.
        val data = RoundTableJoinInfo(
            eventId = initData.eventId,
            roundTableId = roundTableInfo.roomId,
            sessionId = joinData.sessionId,
            identity = joinData.identity,
            token = joinData.token,
            isAudioOnly = roundTableInfo.type == RoundTableType.ROUNDTABLE_AUDIO,
            isRecording = roundTableInfo.isBeingRecorded
        )
        statusRelay.accept(RoundTableJoinState(false, data))
    }

    private fun trackSimilarSessions(sessionId: String, otherSessionIds: List<String>) {
        dravonoAnalytics.trackSimilarSessions(eventId, sessionId, otherSessionIds)
    }

    /**
     * Emits the same SessionOpened action as openRoundTable, but for the program that was tapped
     * rather than this screen's session.
     */
    private fun openRoundTableEvent(eventId: String, sessionId: String) {
        actionChannel.emit(SessionDetailsAction.SessionOpened(eventId, sessionId))
    }

    private fun onBookmarkError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking the program!")
        val message = errorMapper.getErrorMessage(throwable)
        setState(currentState.copy(errorMessage = message))
    }

    /**
     * This and onBookmarkProgramError go through setErrorState with the throwable, while
     * onBookmarkError only sets the message.
     */
    private fun handleExhibitorBookmarkError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking exhibitor")
        val message = errorMapper.getErrorMessage(throwable)
        setErrorState(currentState.copy(errorMessage = message), throwable)
    }

    private fun onBookmarkProgramError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking program item")
        val message = errorMapper.getErrorMessage(throwable)
        setErrorState(currentState.copy(errorMessage = message), throwable)
    }

    /**
     * Reloads after a bookmark toggle without asking the player to reload.
     */
    private fun refreshWithoutVideo() {
        loadData(false)
    }

    private fun applyPersonStatusChange(item: SessionItem, data: PersonIdentifierWithStatusChange): SessionItem {
        if (item !is SessionPersonItem) return item
        // A user and an event person are matched by different ids. The data's own matches decides
        // which persons take the new status.
        val personId = when (val identifier = data.identifier) {
            is PersonIdentifier.User -> identifier.userId
            is PersonIdentifier.EventPerson -> identifier.eventPersonId
        }
        // The status is mapped by enum name. A name with no ConnectionState counterpart falls back
        // to NOT_CONNECTED instead of throwing, as valueOf would.
        val status = ConnectionState.entries.firstOrNull { it.name == data.newPersonStatus.name } ?: ConnectionState.NOT_CONNECTED
        return SessionPersonItem(
            item.group.copy(
                people = item.group.people.map {
                    when (it) {
                        is PersonListItem.Content -> if (it.data.matches(personId)) {
                            // Loading entries pass through untouched. Only content entries can
                            // change.
                            PersonListItem.Content(it.data.withStatus(status))
                        } else {
                            it
                        }
                        is PersonListItem.Loading -> it
                    }
                }
            )
        )
    }

    private fun cancelSessionJob() {
        sessionJob?.cancel()
        sessionJob = null
    }

    /**
     * Replaces the program with the same id inside every program group. A group that does not
     * contain it is returned as the same instance.
     */
    private fun updateProgram(program: Program) {
        setState(
            currentState.copy(
                items = currentState.items.map { item ->
                    if (item is ProgramGroupItem) {
                        val programItem = item.group.items.find {
                            it is ProgramWithConflict && it.program.id == program.id
                        } as? ProgramWithConflict
                        programItem?.copy(program = program)?.let { updated ->
                            ProgramGroupItem(
                                item.group.copy(
                                    pages = item.group.items.map {
                                        if (it is ProgramWithConflict && it.program.id == program.id) updated else it
                                    }
                                )
                            )
                        } ?: item
                    } else {
                        item
                    }
                },
                errorMessage = null
            )
        )
    }

    /**
     * Counts as a conflicting live program only when it conflicts and neither the on-demand flag
     * nor the format marks it as on-demand.
     */
    private fun isConflictingLiveProgram(programWithConflictStatus: ProgramWithConflict): Boolean =
        programWithConflictStatus.conflict && !programWithConflictStatus.program.isOnDemand &&
            programWithConflictStatus.program.format != ProgramFormat.ON_DEMAND

    /**
     * A missing bound is open. Both comparisons are strict, so at exactly startsAt the stream is
     * not yet live, and at exactly endsAt it is no longer live. Example: start 10:00 and end 11:00
     * gives true at 10:30 and false at 11:00.
     */
    fun isStreamLive(stream: UniversalVideoStream): Boolean {
        val now = dateProvider.now()
        val startsAt = stream.startsAt
        val endsAt = stream.endsAt
        return (startsAt != null && now.isAfter(startsAt) || startsAt == null) &&
            (endsAt != null && now.isBefore(endsAt) || endsAt == null)
    }

    fun joinRoundtable() {
        statusRelay.accept(RoundTableJoinState(true, null))
        // Uses the session id from init. The result arrives on the handlers below, which push the
        // final state to statusRelay.
        userRepository.joinRoundtableRoom(initData.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onRoundtableJoinError, onSuccess = ::onRoundtableJoined)
            .let(::addDisposable)
    }

    fun onDocumentOpened(documentId: String) {
        dravonoAnalytics.trackDocumentOpened(eventId, documentId, initData.id)
    }

    fun onPictureInPictureChanged(pictureInPictureMode: Boolean) {
        // Only leaving picture-in-picture drops the planning and stream watch.
        if (!pictureInPictureMode) {
            planningRtmRepository.leavePlanningIfBeingWatched(initData.id)
            streamRtmRepository.leaveStreamIfBeingWatched(initData.id)
        }
    }

    fun watchPlanning() {
        planningRtmRepository.watchPlanning(initData.id)
    }

    /**
     * Only the SIMILAR list is tracked, with the ids of every session in the list, not only the
     * tapped one.
     */
    fun onSessionClicked(sessionId: String, otherSessions: List<Program>, index: Int, listType: ProgramListType?) {
        if (listType == ProgramListType.SIMILAR) {
            trackSimilarSessions(sessionId, otherSessions.map { it.id })
        }
        actionChannel.emit(SessionDetailsAction.OpenSessions(otherSessions, index))
    }

    /**
     * Passing false marks the hint as already launched in preferences, so it does not come back on
     * later loads.
     */
    fun onProgramHintDismissed() {
        setProgramHintShown(false)
        setState(currentState.copy(showProgramHint = false))
    }

    /**
     * Each emission of the use case is treated as an updated program and written into the matching
     * program group item.
     */
    fun subscribeProgramBookmark(program: Program) {
        bookmarkProgramUseCase.bookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onBookmarkProgramError, onNext = ::updateProgram)
            .let(::addDisposable)
    }

    fun onProgramConflictSelected(programWithConflictStatus: ProgramWithConflict) {
        subscribeProgramBookmark(programWithConflictStatus.program)
        // The bookmark toggle is started before the session is opened; the session opens only when the
        // tap bookmarks it.
        if (!programWithConflictStatus.program.isBookmarked && isConflictingLiveProgram(programWithConflictStatus)) {
            openRoundTableEvent(programWithConflictStatus.program.eventId, programWithConflictStatus.program.id)
        }
    }

    /**
     * Throws if details are not loaded yet (requireNotNull) or if no link has this view id
     * (first).
     */
    fun openViewById(viewId: String) {
        val programData = requireNotNull(sessionWithDetails)
        val link = programData.details.links.first { it.view.id == viewId }
        actionChannel.emit(SessionDetailsAction.OpenUrl(link.url, eventId))
    }

    /**
     * The jobs are cancelled whenever this is called. The watch is left only when both flags are
     * true.
     */
    fun onPictureInPictureExit(pictureInPictureMode: Boolean, currentProgramFocused: Boolean) {
        if (pictureInPictureMode && currentProgramFocused) {
            planningRtmRepository.leavePlanningIfBeingWatched(initData.id)
            leaveStreamWatch()
        }
        cancelSessionJob()
        cancelFormatUpdatesJob()
    }

    fun onViewReady() {
        // When isReadOnly() is true, nothing here runs, including the bookmark toggle and the
        // auto-open check.
        if (isReadOnly()) return
        subscribeToBookmarks()
        // Auto-opens only a live session that is known not to be bookmarked and whose format is
        // not on-demand. Before details load, isLive is not true, so nothing opens.
        if (sessionWithDetails?.details?.isLive == true &&
            !isBookmarked(sessionWithDetails?.details?.session?.bookmark?.state) &&
            sessionWithDetails?.format?.type != ProgramFormat.ON_DEMAND
        ) {
            openRoundTable()
        }
    }

    fun openRoundTable() {
        // Requires loaded details or a placeholder. Before any load, programItem is null and no
        // action is emitted.
        if (programItem != null) {
            actionChannel.emit(SessionDetailsAction.SessionOpened(initData.eventId, initData.id))
        }
    }

    fun openRecording() {
        // Throws if details are not loaded or the recording has no video.
        val programData = requireNotNull(sessionWithDetails)
        val recording = programData.details.recording
        val video = requireNotNull(recording.video)
        actionChannel.emit(SessionDetailsAction.OpenRecording(video.url, recording.title, video.id))
    }

    fun loadData(refreshVideo: Boolean) {
        // A second call while a fetch is running is ignored, including the refreshVideo flag it
        // carried.
        if (refreshing) return
        val program = programItem ?: createProgramItem(initData)
        val loadingItem = program.copy(refreshing = null)
        // A stream not yet started is left out of the placeholders. Example: one starting tomorrow
        // shows only the program and loading items, while one with no start date is kept.
        val streamNotStarted = streamItem?.startsAt?.isAfter(dateProvider.now()) == true
        val stream = if (!streamNotStarted) streamItem?.copy(refreshVideo = refreshVideo) else null
        val items = listOfNotNull(stream, loadingItem, SessionLoadingItem)
        setState(SessionDetailsState(items, shouldShowProgramHint()))
        // Each emitted result replaces the sections. Format observers start only after the source
        // completes, since they read the stored format and ids.
        programRepository.getSessionDetails(initData.id, eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { refreshing = true }
            .doFinally { refreshing = false }
            .subscribeBy(
                onError = ::onProgramFetchError,
                onComplete = { startFormatUpdates() },
                onNext = { applyProgramData(it, refreshVideo) }
            )
            .let(::addDisposable)
    }

    fun leaveStreamWatch() {
        streamRtmRepository.leaveStreamIfBeingWatched(initData.id)
        // The repository leave always runs. Analytics are skipped when there is no signed-in user
        // id.
        val currentUserId = sessionManager.selfId ?: return
        // Whole seconds since the last watchStream. Example: started at 10:00:00 and left at
        // 10:02:30 gives 150.
        val watchDuration = dateProvider.now().toEpochSecond() - lastWatchStart.toEpochSecond()
        dravonoAnalytics.trackStreamLeave(currentUserId, initData.id, watchDuration)
    }

    fun watchStream() {
        streamRtmRepository.watchStream(initData.id)
        // Without a user id, lastWatchStart is not reset, so a later leave measures from an older
        // start.
        val currentUserId = sessionManager.selfId ?: return
        lastWatchStart = dateProvider.now()
        dravonoAnalytics.trackStreamWatch(currentUserId, initData.id)
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        viewModelScope.launch {
            // catch handles errors from the use case's flow and then ends it, so later updates for
            // this exhibitor are not collected.
            bookmarkExhibitorUseCase.observeExhibitor(exhibitor)
                .catch { handleExhibitorBookmarkError(it) }
                .collect(::updateExhibitor)
        }
    }

    override fun onStart() {
        super.onStart()
        // These subscriptions are added on each onStart. Contact tag changes arrive as person
        // status changes.
        userRepository.observeContactTags()
            .subscribeBy(onNext = ::onPersonStatusChanged)
            .let(::addDisposable)
        userRepository.observeProgramBookmarks()
            .subscribeBy(onNext = ::onProgramBookmarked)
            .let(::addDisposable)
    }

    override fun isNotifying(): Boolean = notifying

    override fun refresh() {
        loadData(true)
    }

    fun startObserving() {
        observeSessionUpdates()
        startFormatUpdates()
    }

    /**
     * Replaces the exhibitor with the same id in every exhibitor group and clears any error
     * message.
     */
    private fun updateExhibitor(exhibitor: Exhibitor) {
        currentState.items.map { item ->
            if (item is SessionExhibitorItem) {
                SessionExhibitorItem(
                    item.group.copy(
                        exhibitors = item.group.exhibitors.map { exhibitorItem ->
                            when (exhibitorItem) {
                                is Exhibitor -> if (exhibitorItem.id == exhibitor.id) exhibitor else exhibitorItem
                                else -> exhibitorItem
                            }
                        }
                    )
                )
            } else {
                item
            }
        }.let { updatedItems ->
            setState(currentState.copy(items = updatedItems, errorMessage = null))
        }
    }

    private fun cancelFormatUpdatesJob() {
        formatUpdatesJob?.cancel()
        formatUpdatesJob = null
    }

    /**
     * The session date observer is independent of format and stays until onPictureInPictureExit
     * cancels it.
     */
    private fun observeSessionUpdates() {
        sessionJob = viewModelScope.launch {
            sessionRtmRepository.observeSessionDateUpdates(initData.id)
                .catch { Logger.log("RTM_Subscribe exception : ${it.message}") }
                .collect { onSessionDateUpdate(it) }
        }
    }

    private fun observeRoundTableUpdates(): Job? {
        val roundTableData = sessionWithDetails?.details?.roundTable ?: return null
        return viewModelScope.launch {
            // After catch logs an error, the flow ends, so no further date updates arrive until
            // startFormatUpdates launches a new observer.
            roundTableRtmRepository.observeRoundTableDateUpdates(roundTableData.id)
                .catch { Logger.log("RTM_Subscribe exception : ${it.message}") }
                .collect { onRoundTableDateUpdate(it) }
        }
    }

    private fun observeStreamUpdates(): Job? {
        val stream = programItem?.stream ?: return null
        return viewModelScope.launch {
            liveStreamRtmRepository.observeStreamDateUpdates(stream.id)
                .catch { Logger.log("RTM_Subscribe exception : ${it.message}") }
                .collect { onStreamDateUpdate(it) }
        }
    }

    // Reloads the sections once the stream starts, or once it ends if it already started.
    private fun scheduleStreamEndTimer() {
        // Any earlier timer is dropped first, so repeated calls from applyProgramData and
        // reloadAndScheduleUpdate leave at most one pending.
        subscription?.dispose()
        subscription = null
        val stream = streamItem ?: return
        val now = dateProvider.now()
        val startsAt = stream.startsAt
        val endsAt = stream.endsAt
        // Example: now 10:00 and start 10:05 gives 300000 ms. Once started, the wait is until the
        // end instead. Once ended, or with no dates, no timer is set.
        val timeMs = when {
            startsAt != null && now.isBefore(startsAt) ->
                startsAt.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
            endsAt != null && now.isBefore(endsAt) ->
                endsAt.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
            else -> return
        }
        // The timer fires on the computation scheduler, and its reload goes through
        // applyProgramData from there.
        subscription = Completable.timer(timeMs, TimeUnit.MILLISECONDS, schedulerProvider.computationScheduler)
            .subscribeBy(onComplete = { reloadAndScheduleUpdate() })
            .let(::addDisposable)
    }

    /**
     * Reapplies the stored details with a video refresh. This can show the stream once it is live,
     * or drop it once it has ended, and then arms the next boundary.
     */
    private fun reloadAndScheduleUpdate() {
        val programData = sessionWithDetails ?: return
        applyProgramData(programData)
        scheduleStreamEndTimer()
    }

    private fun setProgramHintShown(shown: Boolean) {
        // The preference stores "already launched", so the flag is inverted here and in
        // shouldShowProgramHint.
        preferencesManager.alreadyLaunchedProgramHint = !shown
    }

    private fun shouldShowProgramHint(): Boolean {
        return !preferencesManager.alreadyLaunchedProgramHint
    }

    private fun startFormatUpdates() {
        // Does nothing until details are loaded. Because of this, startObserving before the first
        // load only starts the session observer, and loadData's completion starts the rest.
        val sessionData = sessionWithDetails ?: return
        cancelFormatUpdatesJob()
        // Only live streams and round tables get an observer. Both are held in formatUpdatesJob, so
        // one cancel stops either.
        formatUpdatesJob = when (sessionData.format.type) {
            ProgramFormat.LIVE_STREAM -> observeStreamUpdates()
            ProgramFormat.ROUNDTABLE -> observeRoundTableUpdates()
            else -> null
        }
    }

    /**
     * Placeholder shown while loading, built only from the title, the dates and whether the format
     * is not on-demand. The other fields stay empty or default until the generator's item replaces
     * it.
     */
    private fun createProgramItem(program: SimpleProgram): SessionProgramItem = SessionProgramItem(
        program.title,
        null,
        SessionSummary(null, null, null),
        false,
        ProgramButtonState.Default,
        program.startDate,
        program.endDate,
        null,
        SessionActionState.None,
        null,
        null,
        program.format != ProgramFormat.ON_DEMAND,
        expanded = false
    )

    private fun subscribeToBookmarks() {
        val loggedIn = appStateManager.isLoggedIn
        // A signed-out user only gets the no-login message. The hint preference and the bookmark
        // are left as they are.
        if (!loggedIn) {
            setState(currentState.copy(errorMessage = errorMapper.noLoginMessage))
            return
        }
        setProgramHintShown(false)
        // This toggles the bookmark rather than setting it, so calling it twice reverts the
        // change. On success the sections reload without a video refresh.
        userRepository.toggleProgramBookmark(initData.id, initData.eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onBookmarkError, onSuccess = { refreshWithoutVideo() })
            .let(::addDisposable)
    }
}
