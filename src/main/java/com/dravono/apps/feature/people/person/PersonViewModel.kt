/*
 * Drives the person profile screen by keeping a list of PersonCard sections in
 * PersonViewState.Loaded and posting one-shot PersonEvents for navigation and errors. setup must
 * run first, because the lateinit basicInfo supplies the header card, the entity id and the
 * initial user id. refresh checks whether the profile is blocked, then pairs each profile emission
 * with stored contact info and hands it to showProfile, which saves the meeting state, contact id
 * and user id that later actions read. Meeting, slot, rating, note and connection actions then
 * replace single cards in the current Loaded state, so most of them expect a profile to have been
 * shown.
 */
package com.dravono.apps.feature.people.person

import access.PersonAccess
import app.people.model.ConnectionState
import availability.AvailableTimeSlot
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import appstate.AdapterContext
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.core.common.rxUtils.asOptional
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.core.ui.adapter.program.BookmarkProgramUseCase
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.exhibitor.ExhibitorBookmarkUseCase
import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeeting
import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeetingUseCase
import com.dravono.apps.core.ui.adapter.vh.meeting.MeetingRow
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.Refreshable
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.feature.myvisits.meet.MeetingVisitor
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleResourceIds
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.block.ContactBlock
import com.dravono.apps.feature.people.person.block.ReportUserLinkCreator
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter
import entities.ContactInfo
import exhibitor.Exhibitor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import livedata.SingleLiveEvent
import app.meetings.MeetingData
import app.meetings.Rating
import editprofile.EditableProfile
import profile.BasicInfo
import profile.Focus
import profile.NoteEdit
import profile.RatingEdit
import profile.TagsEdit
import app.program.factory.Program
import app.program.factory.ProgramWithConflict

class PersonViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val cardsFacade: PersonProfileProvider,
    private val appStateManager: AdapterContext,
    private val analytics: AnalyticsTracker,
    private val bookmarkProgramUseCase: BookmarkProgramUseCase,
    private val userRepository: CoreDataRepository,
    private val notificationRepository: NotificationRepository,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkUseCase,
    private val bookedMeetingUseCase: BookedMeetingUseCase,
    private val resources: Resources,
    private val workManager: WorkManager,
    private val meetingRepository: MeetingRepository,
    private val meetingToPastMeetingConverter: PastMeetingConverter,
    private val profileBlockRepository: ContactBlock,
    private val reportUserLinkCreator: ReportUserLinkCreator,
    private val slotConverter: MeetingVisitor
): BaseViewModel<PersonViewState>(baseDependencies), Refreshable {
    /**
     * Re-entry flag for refresh; it is also passed as the second argument of the Loaded states
     * built in refresh and showProfile.
     */
    private var refreshing: Boolean = false
    /**
     * Assigned only by setup; reading it earlier throws UninitializedPropertyAccessException, and
     * the header, ids, report link and analytics all read it.
     */
    lateinit var basicInfo: BasicInfo
        private set
    /**
     * Read only by onMeetingAccepted to choose between a full profile reload and an in-place card
     * swap.
     */
    private var needsRefresh = false
    /**
     * Seeded from basicInfo in refresh (null for contacts) and replaced by the profile's userId in
     * showProfile; while null, messaging, mask loading and meeting requests return early.
     */
    var userId: String? = null
        private set
    var profileDetails: EditableProfile? = null
        private set
    /**
     * Connection id from the last profile; while null, rating and note edits are ignored.
     */
    private var contactId: String? = null
    /**
     * Meeting state from the last profile; slot and meeting actions cast it to the subtype they
     * need, so they must only be called while that subtype is held.
     */
    private var meetingData: PersonMeetingState? = null

    /**
     * Kept so a repeated onStart replaces the bookmark subscription instead of adding a second
     * one.
     */
    private var bookmarkDisposable: Disposable? = null

    /**
     * Write side of personEvents; postValue lets callbacks running off the main thread emit.
     */
    private val events: SingleLiveEvent<PersonEvents> = SingleLiveEvent()
    val personEvents: LiveData<PersonEvents> = events

    /**
     * Each start disposes the previous subscription before subscribing again, so one listener at a
     * time patches program cards through onProgramBookmarkChanged.
     */
    override fun onStart() {
        super.onStart()
        bookmarkDisposable?.dispose()
        bookmarkDisposable = null
        bookmarkDisposable = addDisposable(
            userRepository.observeProgramBookmarks().subscribeBy(
                onError = { handleErrorWithMessage(it, "Error getting program bookmark!") },
                onNext = ::onProgramBookmarkChanged
            )
        )
    }

    /**
     * Must be called before refresh or any action; eventId goes into the inherited field that
     * navigation events and analytics read.
     */
    fun setup(basicInfo: BasicInfo, eventId: String?) {
        this.basicInfo = basicInfo
        this.eventId = eventId
    }

    override fun refresh() {
        // Re-entry guard: a refresh that starts while another is running is dropped. The flag is
        // cleared with the first result, and in doFinally on completion, error or disposal.
        if (refreshing) return
        refreshing = true
        // Gives messaging a user id before the profile arrives; contacts yield null here.
        userId = id
        // Shows the header and the trailing loader at once, before any network result.
        setState(PersonViewState.Loaded(buildCards(), refreshing))

        // The suspending block check is bridged to a Single; when it reports blocked, a single
        // Blocked result is emitted and the profile is never loaded.
        val profileObservable = rxSingle {
            profileBlockRepository.isBlocked(userRepository.getCurrentUserId(), entityId)
        }
            .flatMapObservable<ProfileResult> { isBlocked ->
                if (isBlocked) {
                    Observable.just(ProfileResult.Blocked)
                } else {
                    // Each profile emission is paired with contact info and wrapped as Success.
                    getProfileWithContactInfo().map(PersonResultMapper)
                }
            }
            .doFinally { refreshing = false }
        // onComplete only clears isLoading; the card list itself is replaced by showProfile with
        // the profile's own cards.
        addDisposable(
            profileObservable.subscribeBy(
                onError = ::handleProfileError,
                onComplete = ::dismissLoading,
                onNext = ::onProfileResult
            )
        )
    }

    private fun refreshProfile() {
        refresh()
    }

    fun reportUser() {
        // The entity id is the contact, event person or user id, depending on the BasicInfo kind.
        events.postValue(PersonEvents.OpenReportUserWebView(reportUserLinkCreator.create(entityId, basicInfo.person.eventPersonId), eventId))
    }

    fun openContactMessage() {
        if (isLoadingOrOffline()) return
        // Contacts whose profile gave no user id cannot be messaged, so the call returns silently.
        val userId = userId ?: return
        events.postValue(PersonEvents.OpenChatRoom(userId, eventId))
    }

    /**
     * Builds the card list shown while loading: the header from basicInfo plus, when displayLoader
     * is true, the TrailingSection that listOfNotNull otherwise drops.
     */
    private fun buildCards(displayLoader: Boolean = true): List<PersonCard> {
        // Status label and icon appear only for states other than NOT_CONNECTED and SELF; for
        // example CONNECTED yields its labelRes and iconRes, while NOT_CONNECTED or a null state
        // yields (null, null).
        val (labelRes, iconRes) = basicInfo.connectionState
            ?.takeUnless { it in arrayOf(ConnectionState.NOT_CONNECTED, ConnectionState.SELF) }
            ?.let { it.labelRes to it.iconRes }
            ?: (null to null)
        return listOfNotNull(
            GeneralSection(
                firstName = basicInfo.person.firstName,
                lastName = basicInfo.person.lastName,
                jobTitle = basicInfo.person.jobTitle,
                companyName = basicInfo.person.companyName,
                organizerName = null,
                photoUrl = basicInfo.person.avatarUrl,
                statusIcon = iconRes,
                statusText = labelRes,
                messageVisible = isConnected(basicInfo),
                connectVisible = canRequestConnection(basicInfo)
            ),
            if (displayLoader) TrailingSection else null
        )
    }

    // Restricted attendees can never be connected with or asked for a connection
    private fun canRequestConnection(basicInfo: BasicInfo): Boolean = when (basicInfo) {
        is BasicInfo.EventPersonUser -> when (basicInfo.access) {
            is PersonAccess.Restricted -> false
            is PersonAccess.Open -> basicInfo.connectionState == ConnectionState.NOT_CONNECTED
        }
        is BasicInfo.User, is BasicInfo.Contact -> basicInfo.connectionState == ConnectionState.NOT_CONNECTED
    }

    /**
     * Same shape as canRequestConnection but tests CONNECTED, so restricted event attendees never
     * get the message button.
     */
    private fun isConnected(basicInfo: BasicInfo): Boolean = when (basicInfo) {
        is BasicInfo.EventPersonUser -> when (basicInfo.access) {
            is PersonAccess.Restricted -> false
            is PersonAccess.Open -> basicInfo.connectionState == ConnectionState.CONNECTED
        }
        is BasicInfo.User, is BasicInfo.Contact -> basicInfo.connectionState == ConnectionState.CONNECTED
    }

    /**
     * Pairs the future meeting data with its booked card; findFutureMeetingData runs first and
     * throws when the meeting is unknown, so null only means the card is not shown.
     */
    private fun findMeeting(meetingId: String): MeetingWithCard? {
        val meeting = findFutureMeetingData(meetingId)
        val bookedMeetingCard = (currentState as PersonViewState.Loaded).cards
            .filterIsInstance<BookedMeetingCardWrapper>()
            .firstOrNull { it.wrapped.id == meetingId }
        return if (bookedMeetingCard != null) MeetingWithCard(meeting, bookedMeetingCard) else null
    }

    /**
     * Throws ClassCastException unless meetingData is FutureMeetings and NoSuchElementException
     * when no meeting has the id, so callers pass ids taken from displayed meetings.
     */
    private fun findFutureMeetingData(meetingId: String): MeetingData =
        (meetingData as PersonMeetingState.FutureMeetings).futureMeetings
            .first { it.meetingData.id == meetingId }
            .meetingData

    fun openMeetingHistory(meetingId: String) {
        openMeetingDetails(meetingId)
    }

    fun openPastMeeting(meetingId: String) {
        openMeetingDetails(meetingId)
    }

    fun openProgram(program: Program) {
        events.postValue(PersonEvents.OpenSessionConflictBottomSheet(program.eventId, program.id))
    }

    fun openRatingEditor() {
        // Returns without doing anything when no contact info card is shown.
        val infoCard = loadedState().cards.filterIsInstance(ContactInfoCard::class.java).firstOrNull() ?: return
        setState(loadedState().copy(rateHintState = RateHintState.HIDDEN))

        // Opens the form focused on text with the card's current values; an unrated card opens at
        // 1.0.
        events.postValue(
            PersonEvents.OpenEditableFormScreen(
                basicInfo.person.fullName,
                infoCard.rating ?: 1.0f,
                infoCard.note,
                infoCard.tags,
                Focus.TEXT
            )
        )
    }

    /**
     * Like openRatingEditor, but the caller supplies the values and the focus.
     */
    fun openEditableForm(qualification: Float, note: String?, tags: List<TextTag>?, focus: Focus) {
        setState(loadedState().copy(rateHintState = RateHintState.HIDDEN))
        events.postValue(PersonEvents.OpenEditableFormScreen(basicInfo.person.fullName, qualification, note, tags, focus))
    }

    /**
     * A meeting that clashes with the user's agenda opens the conflict sheet with its action
     * button instead of being accepted directly; any other meeting is accepted at once. Throws if
     * the id is not among the future meetings.
     */
    fun openMeeting(meetingId: String) {
        val restoredOrOnlineMeetings = meetingData as PersonMeetingState.FutureMeetings
        val foundMeeting = restoredOrOnlineMeetings.futureMeetings.first { it.meetingData.id == meetingId }
        if (foundMeeting.hasUserAgendaConflicts) {
            openFutureMeetingDetails(meetingId, true)
        } else {
            acceptMeeting(meetingId)
        }
    }

    /**
     * Unlike openMeeting this uses firstOrNull, so an unknown id posts nothing, but the cast still
     * requires FutureMeetings.
     */
    fun openFutureMeetingDetails(meetingId: String, showActionButton: Boolean) {
        val futureMeeting = (meetingData as PersonMeetingState.FutureMeetings).futureMeetings
            .firstOrNull { it.meetingData.id == meetingId }
        if (futureMeeting != null) {
            events.postValue(
                PersonEvents.OpenConflictBottomSheet(
                    showActionButton,
                    futureMeeting.meetingData.id,
                    futureMeeting.meetingData.eventId
                )
            )
        }
    }

    /**
     * Requires AvailableSlots state and opens the picker with no slot preselected.
     */
    fun openSlotPicker() {
        if (isLoadingOrOffline()) return
        val slotsState = meetingData as PersonMeetingState.AvailableSlots
        events.postValue(buildSlotsState(slotsState, null))
    }

    /**
     * An unknown slotId gives a null selection, so the picker opens as it does from
     * openSlotPicker.
     */
    fun selectSlot(slotId: String) {
        if (isLoadingOrOffline()) return
        with(meetingData as PersonMeetingState.AvailableSlots) {
            val selectedSlot = this.availableSlots.find { it.id == slotId }
            events.postValue(buildSlotsState(this, selectedSlot))
        }
    }

    /**
     * Returns when userId is unknown or isLoadingOrOffline reports true. Slot info is attached
     * only in AvailableSlots state, and then the first listed slot is preselected, so that list is
     * expected to be non-empty; in other states the request carries null slot info.
     */
    fun openMeetingRequest() {
        val userId = userId ?: return
        if (isLoadingOrOffline()) return
        val personId = basicInfo.person.id
        val eventId = eventId
        val slotsState = meetingData as? PersonMeetingState.AvailableSlots
        val slotsInfo = slotsState?.let {
            PersonMeetingData(
                it.eventId,
                slotConverter.convert(eventId = it.eventId, timeSlot = it.availableSlots.first()),
                buildAvailability(it)
            )
        }
        events.postValue(PersonEvents.OpenRequestConnection(toPerson(userId), eventId, slotsInfo))
    }

    private fun buildSlotsState(
        slotsState: PersonMeetingState.AvailableSlots,
        selectedSlot: AvailableTimeSlot?
    ): PersonEvents.OpenSlotPicker {
        // With no selected slot, the picker opens with none preselected.
        return PersonEvents.OpenSlotPicker(
            targetPersonId = slotsState.eventPersonId,
            targetEventId = slotsState.eventId,
            ownParticipantId = null,
            slotSelection = selectedSlot?.let {
                // Uses the profile's person id when userId is unknown; ownParticipantId is always
                // null here.
                com.dravono.apps.feature.people.person.MeetingData(
                    slotsState.eventId,
                    slotConverter.convert(
                        eventId = slotsState.eventId,
                        timeSlot = selectedSlot
                    ),
                    toPerson(userId ?: basicInfo.person.id)
                )
            }
        )
    }

    /**
     * Only the id varies; the name and avatar always come from basicInfo.
     */
    private fun toPerson(personId: String): Person =
        Person(personId, basicInfo.person.firstName, basicInfo.person.lastName, basicInfo.person.avatarUrl)

    /**
     * Targets the slots' event person while identifying the profile by its person id, full name
     * and company.
     */
    private fun buildAvailability(slotsData: PersonMeetingState.AvailableSlots): MeetingAvailability {
        return MeetingAvailability(
            slotsData.eventPersonId,
            basicInfo.person.id,
            basicInfo.person.fullName,
            basicInfo.person.companyName
        )
    }

    /**
     * Swaps in the updated booked card by id; a fresh Loaded is built, so every field besides
     * cards and the block menu takes its default.
     */
    private fun onBookedMeeting(bookedMeeting: BookedMeeting) {
        val updatedCard = BookedMeetingCardWrapper(bookedMeeting)
        val cards = loadedState().cards.map {
            if (it is BookedMeetingCardWrapper && it.wrapped.id == bookedMeeting.id) updatedCard else it
        }
        setState(PersonViewState.Loaded(cards, showBlockMenu = loadedState().showBlockMenu))
    }

    fun openMeetingDetails(meetingId: String) {
        // Throws under the same conditions as findFutureMeetingData.
        val meeting = findFutureMeetingData(meetingId)
        events.postValue(PersonEvents.OpenMeetingDetails(meeting.id, meeting.eventId))
    }

    /**
     * When offline, posts an error event and stops; otherwise fetches the user on the io scheduler
     * and redirects only when ProfileMask.parse returns a mask, so a null mask does nothing.
     */
    fun loadProfileMask() {
        if (!appStateManager.isOnline()) {
            events.postValue(PersonEvents.ShowError(errorMapper.getOfflineMessage()))
            return
        }
        val userId = userId ?: return
        val userObservable = userRepository.getUser(userId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        addDisposable(
            userObservable.subscribeBy(
                onError = ::handleSelfUserError,
                onNext = { data: UserQuery.Data ->
                    val profileMask = ProfileMask.parse(data)
                    profileMask?.let { mask -> events.value = PersonEvents.RedirectToMaskProfile(mask) }
                }
            )
        )
    }

    /**
     * Shows loading, deletes the connection for entityId, then marks the state deleted; on error,
     * loading is cleared and the message is shown.
     */
    fun deleteContact() {
        setState(loadedState().copy(isLoading = true))
        addDisposable(
            userRepository.deleteConnection(entityId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(onError = ::handleDeleteContactError, onComplete = ::onContactDeleted)
        )
    }

    private fun onContactDeleted() {
        setState(loadedState().copy(isDeleted = true, isLoading = false))
    }

    /**
     * Removes every card equal to the given one rather than updating it, and rebuilds Loaded, so
     * the other fields besides the block menu reset to defaults.
     */
    private fun forwardCardUpdate(card: PersonCard) {
        val cards = loadedState().cards.filterNot { it == card }
        setState(PersonViewState.Loaded(cards, showBlockMenu = loadedState().showBlockMenu))
    }

    /**
     * Cards without a request id are ignored. The card is first replaced by a loading copy; on
     * success that copy is the one forwardCardUpdate removes by equality, and then the profile
     * reloads. On error the original comes back with loading off.
     */
    fun acceptConnectionRequest(card: ConnectionRequestItem) {
        val requestId = card.requestId ?: return
        val updated = card.copy(isLoading = true)
        replaceConnectionCard(updated)
        addDisposable(
            notificationRepository.acceptRequest(requestId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = { handleConnectionCardError(it, card) },
                    onComplete = {
                        forwardCardUpdate(updated)
                        refresh()
                    }
                )
        )
    }

    /**
     * A card without a request id is only removed locally. Otherwise it works like
     * acceptConnectionRequest, without the reload.
     */
    fun declineConnectionRequest(card: ConnectionRequestItem) {
        val requestId = card.requestId
        if (requestId == null) {
            forwardCardUpdate(card)
            return
        }
        val updated = card.copy(isLoading = true)
        replaceConnectionCard(updated)
        addDisposable(
            notificationRepository.declineRequest(requestId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = { handleConnectionCardError(it, card) },
                    onComplete = { forwardCardUpdate(updated) }
                )
        )
    }

    // Only users and event people carry a user id
    private val id: String?
        get() = when (val info = basicInfo) {
            is BasicInfo.User -> info.userId
            is BasicInfo.EventPersonUser -> info.userId
            else -> null
        }

    /**
     * Backend id for the profile (contactId, eventPersonId or userId), used for blocking,
     * deletion, contact info and reports.
     */
    private val entityId: String
        get() = entityIdOf(basicInfo)

    private fun entityIdOf(entity: BasicInfo): String = when (entity) {
        is BasicInfo.Contact -> entity.contactId
        is BasicInfo.EventPersonUser -> entity.eventPersonId
        is BasicInfo.User -> entity.userId
    }

    /**
     * Unchecked cast; it throws when the state is not Loaded, for example after a Blocked result.
     */
    private fun loadedState(): PersonViewState.Loaded = currentState as PersonViewState.Loaded

    /**
     * Unlike loadedState, this does nothing when the state is not Loaded.
     */
    private fun dismissLoading() {
        val currentState = this.currentState
        if (currentState is PersonViewState.Loaded) {
            setState(currentState.copy(isLoading = false))
        }
    }

    /**
     * Both sources subscribe on the io scheduler; through PersonContactLoader, the contact info
     * Single is subscribed anew for every profile emission.
     */
    private fun getProfileWithContactInfo(): Observable<PersonProfileAndContactInfo> {
        val profileObservable = cardsFacade.getPersonProfile(basicInfo, eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
        val contactInfoSingle = userRepository.getContactInfo(entityId).asOptional()
            .subscribeOn(schedulerProvider.ioScheduler)
        return profileObservable.flatMapSingle(PersonContactLoader(contactInfoSingle))
    }

    private fun onProfileResult(result: ProfileResult) {
        // The profile streams stay open for updates, so the guard is lifted with the first result.
        refreshing = false
        // Blocked replaces the whole state; Success goes to showProfile.
        if (result == ProfileResult.Blocked) {
            setState(PersonViewState.Blocked)
        } else if (result is ProfileResult.Success) {
            showProfile(result.data.profile, result.data.contactInfo)
        }
    }

    /**
     * Merges stored contact info into the ContactInfoCard: each stored field wins when present,
     * otherwise the card keeps its own. For example a stored rating of 4.0 gives 4.0f, while a
     * missing stored note keeps the card's note. Then it saves the meeting state and ids that
     * later actions read and replaces the card list.
     */
    private fun showProfile(profile: PersonProfile, contactInfo: ContactInfo?) {
        var cards = profile.cards
        val infoCard = cards.firstOrNull { it is ContactInfoCard } as? ContactInfoCard
        if (infoCard != null) {
            // Stored tags become TextTags in the shared tag colour; no stored contact info leaves
            // tags null, so the card keeps its tags.
            val tags = contactInfo?.tags?.map {
                TextTag(it, ViewUtils.getColor(resources, PeopleColors.tagColor))
            }
            val updatedCard = infoCard.copy(
                tags = tags ?: infoCard.tags,
                note = contactInfo?.note ?: infoCard.note,
                rating = contactInfo?.rating?.toFloat() ?: infoCard.rating
            )
            cards = cards.map { if (it is ContactInfoCard) updatedCard else it }
        }
        meetingData = profile.userMeetingData
        contactId = profile.connectionId
        userId = profile.userId
        profileDetails = profile.editableProfile
        setState(
            PersonViewState.Loaded(
                cards,
                refreshing,
                rateHintState = profile.rateHintState,
                displayMeetingFeedback = profile.displayMeetingFeedbackHint,
                showBlockMenu = profile.showBlockMenu
            )
        )
    }

    /**
     * Ignores updates before a Loaded state. Searches every page of every program card for a
     * ProgramWithConflict with the id and forwards a copy with the new flag; programs that are not
     * shown are ignored.
     */
    private fun onProgramBookmarkChanged(pair: Pair<String, Boolean>) {
        val loaded = currentState as? PersonViewState.Loaded ?: return
        val programId = pair.first
        val isBookmarked = pair.second
        val item = loaded.cards
            .mapNotNull { (it as? ProgramCardWrapper)?.wrapped?.pages }
            .flatten()
            .firstOrNull { it is ProgramWithConflict && it.program.id == programId }
        if (item != null) {
            updateProgram((item as ProgramWithConflict).program.copy(isBookmarked = isBookmarked))
        }
    }

    /**
     * Updates each program card that holds the program through addProgram, matched by card id; the
     * state is re-read on each pass, so earlier updates in the loop are kept.
     */
    private fun updateProgram(program: Program) {
        val programCards = loadedState().cards.mapNotNull { it as? ProgramCardWrapper }
        if (programCards.isEmpty()) return
        for (programCard in programCards) {
            if (programCard.hasProgram(program.id)) {
                val updatedCard = programCard.addProgram(program)
                val cards = loadedState().cards.map {
                    if (it is ProgramCardWrapper && it.id == updatedCard.id) updatedCard else it
                }
                setState(loadedState().copy(cards = cards))
            }
        }
    }

    fun bookmarkProgram(program: Program) {
        val bookmarkObservable = bookmarkProgramUseCase.bookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        // Each program the use case emits is patched into the cards through updateProgram.
        addDisposable(
            bookmarkObservable.subscribeBy(
                onError = { handleErrorWithMessage(it, "Error bookmarking program") },
                onNext = ::updateProgram
            )
        )
    }

    fun onProgramBookmarkClicked(programWithConflictStatus: ProgramWithConflict) {
        bookmarkProgram(programWithConflictStatus.program)
        // The conflict sheet opens only when the clicked program was not bookmarked, conflicts
        // with the agenda, and is not on demand.
        if (!programWithConflictStatus.program.isBookmarked && programWithConflictStatus.conflict &&
            programWithConflictStatus.program.format != ProgramFormat.ON_DEMAND
        ) {
            openProgram(programWithConflictStatus.program)
        }
    }

    /**
     * Collects the use case flow in viewModelScope; each emitted exhibitor replaces its entry, and
     * an error goes to handleExhibitorToggleError and ends the collection.
     */
    fun toggleExhibitorBookmark(exhibitor: Exhibitor) {
        viewModelScope.launch {
            bookmarkExhibitorUseCase.observeExhibitor(exhibitor)
                .catch { handleExhibitorToggleError(it) }
                .collect { forwardExhibitorUpdate(it) }
        }
    }

    private fun forwardExhibitorUpdate(exhibitor: Exhibitor) {
        // Only the first exhibitor card is searched; an exhibitor id that is not in it leaves its
        // list unchanged.
        val exhibitorCard = loadedState().cards.filterIsInstance<ExhibitorCard>().firstOrNull() ?: return
        val exhibitors = exhibitorCard.wrapped.exhibitors
            .map { item -> if (item.id == exhibitor.id) exhibitor else item }
        val cards = loadedState().cards
        val updatedCard = ExhibitorCard(exhibitorCard.wrapped.copy(exhibitors = exhibitors))
        val updatedCards = cards.map { if (it is ExhibitorCard) updatedCard else it }
        postState(loadedState().copy(cards = updatedCards))
    }

    /**
     * Only acts on a Loaded state: it keeps the shown cards but drops the trailing loader, stops
     * refreshing, hides the block menu and shows the message.
     */
    private fun handleProfileError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching profile")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        val currentState = this.currentState
        if (currentState is PersonViewState.Loaded) {
            setState(
                PersonViewState.Loaded(
                    currentState.cards.filterNot { it is TrailingSection },
                    false,
                    errorMessage = errorMessage,
                    showBlockMenu = false
                )
            )
        }
    }

    private fun handleConnectionCardError(throwable: Throwable, connectionCard: ConnectionRequestItem) {
        Timber.e(throwable, "Error interacting with the request card!")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        // Restores the card as it was before the action, with loading off, plus the error message.
        replaceConnectionCard(connectionCard.copy(isLoading = false), errorMessage)
    }

    /**
     * Matches by card id and rebuilds Loaded, so every field besides the error message and the
     * block menu resets to its default.
     */
    private fun replaceConnectionCard(connectionCard: ConnectionRequestItem, errorMessage: String? = null) {
        val cards = loadedState().cards.map {
            if (it is ConnectionRequestItem && it.id == connectionCard.id) connectionCard else it
        }
        setState(PersonViewState.Loaded(cards, errorMessage = errorMessage, showBlockMenu = loadedState().showBlockMenu))
    }

    private fun handleErrorWithMessage(throwable: Throwable, logMessage: String) {
        Timber.e(throwable, logMessage)
        // ShowError is posted only when handleCommonError returns false.
        if (!handleCommonError(throwable)) {
            events.postValue(PersonEvents.ShowError(errorMapper.getErrorMessage(throwable)))
        }
    }

    private fun handleDeleteContactError(throwable: Throwable) {
        Timber.e(throwable, "Error deleting contact!")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        // Clears the loading flag that deleteContact set.
        setState(loadedState().copy(isLoading = false, errorMessage = errorMessage))
    }

    private fun handleContactRatingError(throwable: Throwable, infoCard: ContactInfoCard) {
        Timber.e(throwable, "Error updating the contact rating")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        // Puts back the card from before the optimistic rating change.
        val cards = loadedState().cards.map { if (it is ContactInfoCard) infoCard else it }
        setState(loadedState().copy(cards = cards, message = null, errorMessage = errorMessage))
    }

    private fun handleExhibitorToggleError(throwable: Throwable) {
        Timber.e(throwable, "Error toggling exhibitor update state")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        setErrorState(loadedState().copy(errorMessage = errorMessage), throwable)
    }

    private fun handleMeetingFeedbackError(throwable: Throwable) {
        Timber.e(throwable, "Error sending meeting feedback!")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        events.postValue(PersonEvents.ShowError(errorMessage))
    }

    private fun handleSelfUserError(throwable: Throwable) {
        Timber.e(throwable, "Error getting self user!")
        val errorMessage = errorMapper.getErrorMessage(throwable)
        events.postValue(PersonEvents.ShowError(errorMessage))
    }

    fun acceptMeeting(meetingId: String) {
        // Returns when the meeting's card is not shown. requireNotNull throws
        // IllegalArgumentException if the meeting has no userParticipant, whose id serves as the
        // invitation id. Each emitted booked meeting replaces the card.
        val meetingWithCard = findMeeting(meetingId) ?: return
        val invitationId = requireNotNull(meetingWithCard.meeting.userParticipant).id
        bookedMeetingUseCase.acceptMeeting(invitationId, meetingWithCard.card.wrapped)
            .catch { handleErrorWithMessage(it, "Error accepting meeting") }
            .onEach(::onBookedMeeting)
            .launchIn(viewModelScope)
    }

    fun markMeetingAccepted(meetingId: String) {
        val meetingWithCard = findMeeting(meetingId) ?: return
        val invitationId = requireNotNull(meetingWithCard.meeting.userParticipant).id
        bookedMeetingUseCase.acceptMeetingAndConnect(invitationId, meetingWithCard.card.wrapped)
            .onCompletion { cause -> if (cause == null) onMeetingAccepted(meetingId) }
            .catch { handleErrorWithMessage(it, "Error accepting meeting") }
            .onEach(::onBookedMeeting)
            .launchIn(viewModelScope)
    }

    fun declineMeeting(meetingId: String) {
        val meetingWithCard = findMeeting(meetingId) ?: return
        val invitationId = requireNotNull(meetingWithCard.meeting.userParticipant).id
        bookedMeetingUseCase.declineMeeting(invitationId, meetingWithCard.card.wrapped)
            .catch { handleErrorWithMessage(it, "Error declining meeting") }
            .onEach(::onBookedMeeting)
            .launchIn(viewModelScope)
    }

    /**
     * Either reloads the whole profile or replaces the meeting's card with a ConnectionRequestItem
     * carrying the meeting-accepted title, posted with postState.
     */
    private fun onMeetingAccepted(meetingId: String) {
        if (needsRefresh) {
            refreshProfile()
        } else {
            val connectionCard = ConnectionRequestItem(null, resources.getString(PeopleResourceIds.meetingAcceptedTitle), null, null)
            val cards = loadedState().cards.map {
                if (it is BookedMeetingCardWrapper && it.wrapped.id == meetingId) connectionCard else it
            }
            postState(PersonViewState.Loaded(cards, showBlockMenu = loadedState().showBlockMenu))
        }
    }

    /**
     * Called only for the side effects of isLoadingOrOffline; its result is dropped.
     */
    fun checkConnectivity() {
        isLoadingOrOffline()
    }

    fun dismissMeetingFeedback() {
        setState(loadedState().copy(displayMeetingFeedback = MeetingFeedback.Hidden, errorMessage = null))
    }

    /**
     * When offline, sets an error in state and stops. The repository call suspends; runCatching
     * turns a failure into a ShowError event, and success refreshes the past meeting row.
     */
    fun markMeetingNotHeld(meetingId: String) {
        if (!appStateManager.isOnline()) {
            setState(loadedState().copy(errorMessage = errorMapper.getOfflineMessage()))
            return
        }
        viewModelScope.launch {
            runCatching { meetingRepository.markMeetingAsNotHeld(meetingId) }
                .onSuccess { onMeetingUpdated(it.meetingData) }
                .onFailure { handleMeetingFeedbackError(it) }
        }
    }

    /**
     * Sends rating.value as feedback and otherwise follows markMeetingNotHeld.
     */
    fun rateMeeting(meetingId: String, rating: Rating) {
        if (!appStateManager.isOnline()) {
            setState(loadedState().copy(errorMessage = errorMapper.getOfflineMessage()))
            return
        }
        viewModelScope.launch {
            runCatching { meetingRepository.sendFeedback(meetingId, rating.value) }
                .onSuccess { onMeetingUpdated(it.meetingData) }
                .onFailure { handleMeetingFeedbackError(it) }
        }
    }

    /**
     * Hides the feedback hint only when it shows this meeting, then rebuilds the matching past row
     * from the returned data.
     */
    private fun onMeetingUpdated(meetingData: MeetingData) {
        val feedbackState = loadedState().displayMeetingFeedback
        if (feedbackState is MeetingFeedback.Visible && feedbackState.meetingId == meetingData.id) {
            setState(loadedState().copy(displayMeetingFeedback = MeetingFeedback.Hidden, errorMessage = null))
        }
        viewModelScope.launch {
            updatePastMeeting(meetingData.id) { meetingToPastMeetingConverter.convert(meetingData) }
        }
    }

    /**
     * Keeps the row but turns off its feedback prompt.
     */
    fun hidePastMeetingFeedback(meeting: MeetingRow) {
        val meetingId = meeting.id
        viewModelScope.launch {
            updatePastMeeting(meetingId) { pastMeeting -> pastMeeting.copy(showFeedback = false) }
        }
    }

    /**
     * Visits each PastMeetingsSection containing the meeting, builds the new row through the
     * supplied creator and writes the state; sections without the id are skipped, and the state is
     * re-read per section so earlier writes survive.
     */
    private suspend fun updatePastMeeting(
        meetingId: String,
        newPastMeetingCreator: suspend (MeetingRow) -> MeetingRow
    ) {
        for (pastMeetingsCard in loadedState().cards.filterIsInstance<PastMeetingsSection>()) {
            val pastMeeting = pastMeetingsCard.meetings.firstOrNull { it.id == meetingId } ?: continue
            val updatedMeeting = newPastMeetingCreator(pastMeeting)
            val updatedCard = pastMeetingsCard.copy(meetings = 
                pastMeetingsCard.meetings.map { if (it.id == meetingId) updatedMeeting else it }
            )
            val cards = loadedState().cards.map {
                if (it is PastMeetingsSection && it.id == pastMeetingsCard.id) updatedCard else it
            }
            setState(loadedState().copy(cards = cards))
        }
    }

    fun blockUser() {
        viewModelScope.launch {
            profileBlockRepository.blockUser(userRepository.getCurrentUserId(), entityId)
            // Runs after the block call returns; if a refresh is still running, the refresh guard
            // drops this one.
            refresh()
        }
    }

    fun unblockUser() {
        viewModelScope.launch {
            profileBlockRepository.unblockUser(userRepository.getCurrentUserId(), entityId)
            refresh()
        }
    }

    /**
     * Event person profiles log with their analytics context and event person id; other profiles
     * need both userId and eventId, otherwise a warning is logged and nothing is tracked.
     */
    fun logProfileView() {
        val info = basicInfo
        if (info is BasicInfo.EventPersonUser) {
            analytics.trackShow(info.context, info.eventPersonId)
        } else {
            val userId = userId
            val eventId = eventId
            if (userId == null || eventId == null) {
                Timber.w("userId or eventId is null, can't log user view event!")
                return
            }
            analytics.trackEventShow(eventId, userId)
        }
    }

    /**
     * Optimistic: the card shows the new rating before the request, the previous card returns on
     * error, and the confirmation follows on success. Needs both a contactId and a
     * ContactInfoCard.
     */
    fun updateContactRating(rating: Float, fromHint: Boolean) {
        val contactId = contactId ?: return
        val infoCard = loadedState().cards.firstOrNull { it is ContactInfoCard } as? ContactInfoCard ?: return
        val updatedCard = infoCard.copy(rating = rating)
        val cards = loadedState().cards.map { if (it is ContactInfoCard) updatedCard else it }
        postState(loadedState().copy(cards = cards, message = null, errorMessage = null))
        addDisposable(
            userRepository.qualifyUser(contactId, rating)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = { handleContactRatingError(it, infoCard) },
                    onComplete = { onRatingUpdated(fromHint, rating) }
                )
        )
    }

    private fun onRatingUpdated(fromHint: Boolean, rating: Float, genericSaveMessage: Boolean = false) {
        // The hint becomes RATED only when the rating came from the hint itself.
        val hintState = if (fromHint) RateHintState.RATED else RateHintState.HIDDEN
        // The generic message wins; otherwise a rating of 1.0 or more reports saved and a lower
        // one, for example 0.0, reports removed.
        val messageRes = when {
            genericSaveMessage -> PeopleResourceIds.changesSaved
            rating >= 1.0f -> PeopleResourceIds.ratingSaved
            else -> PeopleResourceIds.ratingRemoved
        }
        // The new state is handed over with a 300 ms delay on the io scheduler.
        setStateDelayed(
            loadedState().copy(rateHintState = hintState, message = messageRes, errorMessage = null),
            300L,
            schedulerProvider.ioScheduler
        )
    }

    fun onNotesEdited(ratingEdit: RatingEdit?, tagsEdit: TagsEdit?, noteEdit: NoteEdit?) {
        val contactId = contactId ?: return
        val infoCard = loadedState().cards.firstOrNull { it is ContactInfoCard } as? ContactInfoCard ?: return
        // A missing edit becomes a 0.0 rating and null tags or note, so the card clears any field
        // that was not edited.
        val rating = ratingEdit?.currentRating ?: 0.0f
        val tags = tagsEdit?.currentTags?.map {
            TextTag(it, ViewUtils.getColor(resources, PeopleColors.tagColor))
        }
        val note = noteEdit?.value
        val updatedCard = infoCard.copy(tags = tags, note = note, rating = rating)
        val cards = loadedState().cards.map { if (it is ContactInfoCard) updatedCard else it }
        setState(loadedState().copy(cards = cards, message = null, errorMessage = null))

        // Runs only after updateConnection completes, and on success shows the generic saved
        // message.
        val qualifyCompletable = userRepository.qualifyUser(contactId, rating)
            .doOnComplete { onRatingUpdated(false, rating, true) }
        // Any change to the note, the tags or the rating triggers the sync; a card without a
        // rating counts as 0.0, the value sent for a missing rating.
        if (note != infoCard.note || tags != infoCard.tags || rating != (infoCard.rating ?: 0.0f)) {
            userRepository.updateConnection(contactId, note, tagsEdit?.currentTags)
                .andThen(qualifyCompletable)
                .subscribeOn(schedulerProvider.ioScheduler)
                .onErrorResumeNext {
                    // Keep the edit locally and let the worker sync it once online
                    scheduleContactSync()
                    // If this local save also fails, the error reaches handleErrorWithMessage.
                    userRepository.saveContactInfo(ContactInfo(contactId, rating.toDouble(), note, tagsEdit?.currentTags))
                }
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = { handleErrorWithMessage(it, "Error updating connection") },
                    onComplete = {
                        Timber.d(
                            "Connection updated with id=" + userId + " updated with:\n\tnote: " + note +
                                "\n\ttags: " + tagsEdit?.currentTags.toString()
                        )
                    }
                )
        }
    }

    /**
     * One-time ContactInfoWorker that waits for a network connection; each fallback enqueues
     * another request.
     */
    private fun scheduleContactSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<ContactInfoWorker>()
            .setConstraints(constraints)
            .build()
        workManager.enqueue(request)
    }

    /**
     * Wraps the loaded pair as Success unchanged; there is no error or empty case here.
     */
    object PersonResultMapper : Function<PersonProfileAndContactInfo, ProfileResult> {
        override fun apply(it: PersonProfileAndContactInfo): ProfileResult {
            return ProfileResult.Success(it)
        }
    }

    // Pairs the loaded person with its contact info, if any.
    class PersonContactLoader(
        private val contactInfoSingle: Single<Optional<ContactInfo>>,
    ) :
        Function<PersonProfile, SingleSource<out PersonProfileAndContactInfo>> {

        /**
         * An empty Optional becomes a null contact info, which showProfile treats as nothing to
         * merge.
         */
        class ContactInfoMapper(
            private val person: PersonProfile,
        ) :
            Function<
                Optional<ContactInfo>,
                PersonProfileAndContactInfo,
                > {
            override fun apply(contactInfo: Optional<ContactInfo>): PersonProfileAndContactInfo {
                return PersonProfileAndContactInfo(person, contactInfo.orElse(null))
            }
        }
        /**
         * Maps the shared contact info Single to this person, so each profile emission gets its
         * own subscription.
         */
        override fun apply(person: PersonProfile): SingleSource<out PersonProfileAndContactInfo> {
            return contactInfoSingle.map(ContactInfoMapper(person))
        }
    }

    companion object
}
