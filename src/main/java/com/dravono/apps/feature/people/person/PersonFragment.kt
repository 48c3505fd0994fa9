/*
 * Shows one person's profile page inside a carousel and turns the person's loaded state into a
 * list of cards. newInstance parcels a BasicInfo and an optional event id. onAttach hands both to
 * PersonViewModel and starts a load, and render draws each PersonViewState into the RecyclerView
 * through PersonRecyclerAdapter. The adapter calls back into this fragment on card taps, and most
 * taps forward to the view model. The view model answers through personEvents, which
 * handlePersonEvent turns into navigation, sheets or activity launches. Screens that may change
 * the profile set refreshPending, and onResume, or a dismissed time-conflict sheet, reloads once
 * while it is set.
 */
package com.dravono.apps.feature.people.person

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cards.PeopleCard
import theme.Coloring
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.meeting.MeetingRow
import com.dravono.apps.core.ui.base.bottomsheet.MenuBottomSheetConfig
import com.dravono.apps.core.ui.base.bottomsheet.MenuBottomSheetFragment
import com.dravono.apps.core.ui.base.bottomsheet.MenuBottomSheetResultListener
import com.dravono.apps.core.ui.base.carousel.CarouselFragment
import com.dravono.apps.core.ui.base.generic.LoaderDialogFragment
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextBinder
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictAccepted
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheet
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetListener
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictDeclined
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictDismissed
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictEvent
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.DeepLinks
import com.dravono.apps.core.ui.utils.TagCategory
import com.dravono.apps.core.ui.utils.applyColoring
import com.dravono.apps.core.ui.utils.fragment.ScannedImageFragment
import com.dravono.apps.core.ui.utils.shouldShowPermissionRationale
import com.dravono.apps.core.ui.utils.showToast
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.invitation.MeetingInvitationFragmentArgs
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigation
import com.dravono.apps.feature.people.PeopleNavigator
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.databinding.FragmentUserBinding
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.decoration.DividerFactory
import com.dravono.apps.feature.people.person.decoration.DividerStyle
import com.dravono.apps.feature.people.person.decoration.FilteredItemDecoration
import com.dravono.apps.feature.people.recycler.GeneralCardViewHolder
import com.dravono.apps.feature.people.recycler.PersonRecyclerAdapter
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import customfield.CustomFieldsSection
import download.DownloadManager
import app.exhibitor.EventContext
import app.exhibitor.ExhibitorContext
import exhibitor.Exhibitor
import exhibitorsection.ExhibitorSection
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import logging.Logger
import permission.PermissionRationale
import profile.BasicInfo
import profile.Focus
import profile.NoteEdit
import app.people.model.PersonModel
import profile.PersonModelConverter
import profile.RatingEdit
import profile.TagsEdit
import app.program.factory.Program
import app.program.factory.ProgramGroup
import program.ProgramSection
import app.program.factory.ProgramWithConflict
import app.meetings.Rating
import recycler.Spacing
import scope.EntityScope

/**
 * One instance is both the adapter's callback target and the time-conflict sheet listener, so card
 * taps and sheet outcomes share the refreshPending flag.
 */
class PersonFragment :
    CarouselFragment<PersonViewState, PersonViewModel>(),
    PersonRecyclerAdapter.AdapterCallbacks,
    TimeConflictBottomSheetListener {

    /**
     * Its maskStream is subscribed in onViewCreated; each emission updates maskProfile through
     * onMaskProfile.
     */
    @Inject
    lateinit var maskedPersonCommunicator: MaskStore

    /**
     * Used only in onPermissionResult, after storage permission is granted, to fetch the URL held
     * in pendingUrl.
     */
    @Inject
    lateinit var downloadManager: DownloadManager

    /**
     * Builds intents for screens outside this feature and supplies the extra key that
     * handleGenericEditResult reads.
     */
    @Inject
    lateinit var peopleNavigator: PeopleNavigator

    /**
     * Lazy, so requireContext runs only on first use after attach. The adapter lives as long as
     * the fragment, not the view, and the binding's cleanup lambda detaches it from the
     * RecyclerView.
     */
    private val adapter by lazy { PersonRecyclerAdapter(ColoringStorage(requireContext()), this) }

    /**
     * Keeps one loader across renders so repeated loading states don't stack dialogs; null
     * whenever no loader should be up.
     */
    private var loadingDialog: androidx.fragment.app.DialogFragment? = null
    /**
     * Read lazily from the arguments that newInstance writes. require throws if the key is
     * missing, and requireNotNull throws if the stored value is null or not a BasicInfo. API 33
     * and later use the typed getParcelable overload; older releases use the untyped one.
     */
    private val personEntity: BasicInfo by lazy {
        val args = requireArguments()
        require(args.containsKey(ARG_PERSON_ENTITY))
        requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARG_PERSON_ENTITY, BasicInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<BasicInfo>(ARG_PERSON_ENTITY)
            }
        )
    }
    /**
     * Set just before leaving for a screen that may change this profile. onResume reloads once and
     * clears it; accepted or declined time conflicts clear it without a reload, because they
     * already call the view model.
     */
    private var refreshPending: Boolean = false
    /**
     * Limits the automatic jump to feedback hints to once per load; onRefreshRequested resets it
     * so a manual refresh can jump again.
     */
    private var hasScrolledToTop: Boolean = false
    /**
     * Last ProfileMask from the mask stream, cleared by NoMask; redirectToMaskProfile does nothing
     * while it is null.
     */
    private var maskProfile: ProfileMask? = null
    /**
     * Holds the print or export URL across the permission request, because the permission callback
     * only receives the grant result.
     */
    private var pendingUrl: String? = null
    /**
     * Mirrors the last showBlockMenu value. It changes only through updateMenuVisibility and is
     * read by onCreateOptionsMenu.
     */
    private var hasOptionsMenu: Boolean = false

    /**
     * Registered in a field initializer, so it is set up during construction, as the Activity
     * Result API requires before the fragment is created.
     */
    private val genericEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleGenericEditResult(result)
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }
    /**
     * The cleanup lambda clears recyclerView.adapter so the view tree drops its hold on the
     * fragment-scoped adapter.
     */
    private var binding: FragmentUserBinding by viewBinding { it.recyclerView.adapter = null }

    /**
     * Reads the edit form's result. A cancelled result or missing data ends early. The extra is a
     * list read by position: 0 is rating, 1 is tags, 2 is notes, the same order editNotes builds.
     * An entry that is missing or of the wrong type reaches the view model as null.
     */
    private fun handleGenericEditResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // A missing extra, or one that is not a List, ends the handling without notice.
        val extras = data.getSerializableExtra(peopleNavigator.genericEditActivityKeyData()) as? List<*> ?: return

        val rating = extras.getOrNull(0) as? RatingEdit
        val tags = extras.getOrNull(1) as? TagsEdit
        val notes = extras.getOrNull(2) as? NoteEdit

        viewModel.onNotesEdited(rating, tags, notes)
    }

    // region SUBTITLE
    private fun bindContextSubtitle() {
        // Returns before binding when the person has no scope and no event id, so no subtitle is
        // shown.
        val context = createScreenContext(
            personEntity,
            viewModel.eventId
        ) ?: return
        // Each subtitle the binder produces is pushed into the carousel adapter's header.
        ScreenContextBinder.bind(
            requireActivity(),
            viewModelFactory,
            context
        ) { subtitle -> carouselAdapter.setContextSubtitle(subtitle) }
    }

    /**
     * A scoped person uses their own scope: Community maps to a Community context and Event to an
     * Event context. Any other BasicInfo falls back to the event id. For example, an unscoped
     * person with event id "e1" gives Event("e1"); with no event id it gives null.
     */
    private fun createScreenContext(personEntity: BasicInfo, eventId: String?): ScreenContext? =
        when (personEntity) {
            is BasicInfo.Scoped -> when (val scope = personEntity.scope) {
                is EntityScope.Community -> ScreenContext.Community(scope.id)
                is EntityScope.Event -> ScreenContext.Event(scope.id)
            }
            else -> eventId?.let { ScreenContext.Event(it) }
        }

    /**
     * Same mapping as createScreenContext, but yields the context for web views; used by
     * openWebUrl and the report screen.
     */
    private fun createWebContext(personEntity: BasicInfo, eventId: String?): WebViewContext? =
        when (personEntity) {
            is BasicInfo.Scoped -> when (val scope = personEntity.scope) {
                is EntityScope.Community -> WebViewContext.Community(scope.id)
                is EntityScope.Event -> WebViewContext.Event(scope.id)
            }
            else -> eventId?.let { WebViewContext.Event(it) }
        }
    // endregion

    // region PEOPLE_RECYCLER
    override fun onSeeMoreExhibitorsClicked(section: ExhibitorSection) = Unit

    /**
     * Opens the people list for the loaded user in the current event; does nothing until the view
     * model knows the user id.
     */
    override fun onSeeMorePeopleClicked(card: PeopleCard<PersonModel>) {
        val userId = viewModel.userId ?: return
        findNavController().navigate(PeopleNavigation.actionToPeopleList(userId, viewModel.eventId))
    }

    /**
     * The tapped person is located in the carousel by index, so index must be its position within
     * people. Every person in the list is converted so the carousel can page through all of them.
     */
    override fun onPersonClicked(person: PersonModel, people: List<PersonModel>, index: Int) {
        val context = context ?: return
        // Wrapped in an ArrayList, the concrete list type handed to newIntent.
        val listOfPersonProfile = ArrayList(people.map { PersonModelConverter.convert(it) })

        startActivity(
            PeopleCarouselActivity.newIntent(
                context,
                listOfPersonProfile,
                index,
                viewModel.eventId
            )
        )
    }
    // endregion

    // region PROGRAM_HEADER
    override fun onSeeMoreProgramClicked(item: ProgramGroup) {
        // Do nothing
    }

    /**
     * Opens the program carousel at index within allProgram; the section is not passed on.
     */
    override fun onProgramClicked(program: Program, allProgram: List<Program>, index: Int, section: ProgramSection?) {
        val context = context ?: return
        startActivity(peopleNavigator.createProgramCarouselActivityIntent(context, allProgram, index))
    }

    /**
     * This overload takes a plain Program and bookmarks it directly; the ProgramWithConflict
     * overload below goes through onProgramBookmarkClicked instead.
     */
    override fun onProgramAttendClicked(program: Program) {
        viewModel.bookmarkProgram(program)
    }
    // endregion

    // region PROGRAM_WITH_TIME_CONFLICT
    override fun onViewTimeConflict(program: Program) {
        // The view model decides how the program opens and replies through personEvents.
        viewModel.openProgram(program)
    }

    override fun onProgramAttendClicked(programWithConflictStatus: ProgramWithConflict) {
        viewModel.onProgramBookmarkClicked(programWithConflictStatus)
    }
    // endregion

    // region MEETING

    override fun onAcceptMeeting(meetingId: String) {
        // Accept and decline go straight to the view model; the list updates when it emits a new
        // state.
        viewModel.acceptMeeting(meetingId)
    }

    override fun onMeetingClicked(meetingId: String) {
        viewModel.openMeetingDetails(meetingId)
    }

    override fun onDeclineMeeting(meetingId: String) {
        viewModel.declineMeeting(meetingId)
    }

    override fun onCloseFeedbackPressed() {
        viewModel.dismissMeetingFeedback()
    }

    /**
     * The id-based "pressed" callbacks here and the row-based "clicked" callbacks below map to the
     * same view model calls.
     */
    override fun onMeetingNotHeldPressed(meetingId: String) {
        viewModel.markMeetingNotHeld(meetingId)
    }

    /**
     * Bad maps to NOT_GREAT and nice maps to GREAT, in both callback families.
     */
    override fun onBadButtonPressed(meetingId: String) {
        viewModel.rateMeeting(meetingId, Rating.NOT_GREAT)
    }

    override fun onNiceButtonPressed(meetingId: String) {
        viewModel.rateMeeting(meetingId, Rating.GREAT)
    }

    /**
     * showActionButtons is passed through so the details screen knows whether to offer accept or
     * decline.
     */
    override fun onViewTimeConflictsClicked(meetingId: String, showActionButtons: Boolean) {
        viewModel.openFutureMeetingDetails(meetingId, showActionButtons)
    }

    /**
     * Row variants pass only the row's id, except onEditFeedbackButtonClicked, which hands over
     * the whole row.
     */
    override fun onNotHeldButtonClicked(meeting: MeetingRow) {
        viewModel.markMeetingNotHeld(meeting.id)
    }

    override fun onNiceButtonClicked(meeting: MeetingRow) {
        viewModel.rateMeeting(meeting.id, Rating.GREAT)
    }

    override fun onEditFeedbackButtonClicked(meeting: MeetingRow) {
        viewModel.hidePastMeetingFeedback(meeting)
    }

    override fun onBadButtonClicked(meeting: MeetingRow) {
        viewModel.rateMeeting(meeting.id, Rating.NOT_GREAT)
    }

    /**
     * A call tap opens the same meeting details as tapping the meeting itself.
     */
    override fun onMeetingCallClicked(meetingId: String) {
        viewModel.openMeetingDetails(meetingId)
    }

    /**
     * The view model replies with OpenSlotPicker, which openMeetingSlots handles.
     */
    override fun onSeeMoreSlots() {
        viewModel.openSlotPicker()
    }

    override fun onSlotSelected(slotId: String) {
        viewModel.selectSlot(slotId)
    }

    /**
     * Copies the four person fields a meeting request needs; shared by the slot picker and meeting
     * invitation paths.
     */
    private fun toMeetingParticipant(person: Person): MeetingRequestTargetParticipant =
        MeetingRequestTargetParticipant(
            person.personId,
            person.firstName,
            person.lastName,
            person.imageUrl
        )

    /**
     * Sets refreshPending because booking a slot can change the meetings shown here. When
     * slotSelection is null, no preselected slot is passed.
     */
    private fun openMeetingSlots(event: PersonEvents.OpenSlotPicker) {
        refreshPending = true
        findNavController().navigate(
            PeopleNavigation.actionToMeetingSlots(
                event.targetPersonId,
                event.targetEventId,
                event.ownParticipantId,
                event.slotSelection?.let {
                    MeetingSlotsWithPerson(
                        it.firstAvailableSlot,
                        toMeetingParticipant(it.person),
                        it.eventId
                    )
                }
            )
        )
    }

    /**
     * Opens the URL with no title, using the web context derived from the person's scope or the
     * event id.
     */
    private fun openWebUrl(url: String) {
        val context = context ?: return
        startActivity(
            WebViewActivity.newIntent(
                context,
                url,
                title = null,
                webViewContext = createWebContext(personEntity, viewModel.eventId)
            )
        )
    }

    /**
     * Needs both a context and a known user id; otherwise it returns without opening anything.
     */
    override fun onVideoCall() {
        val context = context ?: return
        val userId = viewModel.userId ?: return
        startActivity(
            peopleNavigator.chatUserActivity(
                context,
                userId,
                viewModel.eventId,
                null,
                true
            )
        )
    }

    /**
     * Booking reuses the slot picker path, so both buttons lead to the same screen.
     */
    override fun onBookMeeting() {
        onSeeMoreSlots()
    }

    // endregion

    // region GENERAL_CARD
    override fun onConnect() {
        // Also reached from onRequestAccepted when the item has no request id.
        viewModel.openMeetingRequest()
    }

    override fun onSendMessage() {
        viewModel.openContactMessage()
    }

    /**
     * Page indexes for openEditProfile: 0 is the general card, 1 is about me, 2 is social media
     * and 3 is contact details. The overflow menu's edit item also uses 0.
     */
    override fun onGeneralCardEdit() {
        openEditProfile(0)
    }

    /**
     * Sends the rating with false, unlike onRatingChanged, then opens the rating editor so a note
     * can follow the rating.
     */
    override fun onContactRated(rating: Float) {
        viewModel.updateContactRating(rating, false)
        addNote()
    }

    override fun onRatingChanged(rating: Float) {
        viewModel.updateContactRating(rating, true)
    }

    override fun onAddNotePressed() {
        addNote()
    }

    /**
     * Returns true when there is no GeneralSection in the adapter, or when its holder is not
     * bound. Returns false when the first visible position is past the card's index.
     */
    fun isPersonCardVisible(): Boolean {
        // Assumes the LinearLayoutManager set in onViewCreated. If no item is visible,
        // findFirstVisibleItemPosition returns -1, which still takes the inner branch.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val indexOfPersonCard = adapter.items.indexOfFirst { it is GeneralSection }
        if (indexOfPersonCard >= 0) {
            if (firstVisibleItem <= indexOfPersonCard) {
                val viewHolder =
                    binding.recyclerView.findViewHolderForAdapterPosition(indexOfPersonCard)
                val companyCardViewHolder = viewHolder as? GeneralCardViewHolder
                if (companyCardViewHolder != null) {
                    val binding = companyCardViewHolder.binding
                    // The bottom edge is measured relative to the list top. Example: root y of
                    // -300, card y of 40 and height of 200 give -60, so the card has scrolled out
                    // and the result is false.
                    val cardBottomY = binding.root.y + (binding.generalCard.root.y + binding.generalCard.root.height)
                    return cardBottomY > 0.0f
                } else {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Reports the RecyclerView's current height, which is 0 before the first layout pass.
     */
    fun getListHeight(): Int {
        return binding.recyclerView.height
    }

    /**
     * Notes and rating share one editor; the view model replies with OpenEditableFormScreen.
     */
    private fun addNote() {
        viewModel.openRatingEditor()
    }

    /**
     * Returns without setting refreshPending when no profile details are loaded yet.
     */
    private fun openEditProfile(page: Int) {
        val context = context ?: return
        val userProfile = viewModel.profileDetails ?: return

        val intent = EditProfileActivity.newIntent(
            context,
            userProfile,
            page
        )
        // Set only once the intent is built, so an early return leaves no stale reload.
        refreshPending = true
        startActivity(intent)
    }

    override fun onCompanyAdd() {
        refreshPending = true
        // The added company shows up after the reload that refreshPending triggers on resume.
        findNavController().navigate(PeopleNavigation.actionToAddCompany())
    }

    /**
     * Only the id, name, website and logo are carried over; the other Company fields are passed as
     * null.
     */
    override fun onCompanyEdit(company: PersonCompanyData) {
        refreshPending = true
        findNavController().navigate(
            PeopleNavigation.actionToEditCompany(
                Company(
                    company.id,
                    company.name,
                    null,
                    company.website,
                    null,
                    null,
                    null,
                    null,
                    company.logoUrl
                )
            )
        )
    }

    override fun onEditAboutMeSection() {
        openEditProfile(1)
    }

    override fun onEditSocialMediaClicked() {
        openEditProfile(2)
    }

    override fun onCompanyWebsiteClicked(url: String) {
        openWebUrl(url)
    }

    override fun onEditContactDetailsClicked() {
        openEditProfile(3)
    }

    /**
     * Custom fields open a separate intent keyed by the section's title instead of a page index.
     */
    override fun onEditCustomFieldsClicked(section: CustomFieldsSection) {
        // Opens the custom fields editor keyed by the section's title.
        val context = context ?: return
        val userProfile = viewModel.profileDetails ?: return

        // A section without a title returns here, before refreshPending is set.
        val intent = EditProfileActivity.newCustomFieldsIntent(
            context,
            userProfile,
            section.fieldsSection.title ?: return
        )
        refreshPending = true
        startActivity(intent)
    }

    override fun onBusinessCardClicked(url: String) {
        val uri = url.toUri()
        // Shows the image in a dialog on the child fragment manager, without a tag.
        ScannedImageFragment.newInstance(uri).show(childFragmentManager, null)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
        val context = context ?: return

        // The carousel receives only exhibitor ids, and index must point into this same order.
        val listOfExhibitors = ArrayList(allExhibitors.map { it.id })
        // Exhibitors shown outside an event have no exhibitor screen to open.
        val eventContext = exhibitor.context as? EventContext.ExhibitorContext ?: return
        // The exhibitor's event id and bookmark state are copied into the context passed to the
        // exhibitor screen.
        val intent = peopleNavigator.createExhibitorsActivityIntent(
            context,
            ExhibitorContext.Event(eventContext.eventId, eventContext.bookmarkState),
            listOfExhibitors,
            index,
            appConfig.settings.value
        )
        startActivity(intent)
    }

    /**
     * The view model toggles from the exhibitor alone; the isBookmarked flag is not passed on.
     */
    override fun onExhibitorBookmarked(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.toggleExhibitorBookmark(exhibitor)
    }

    override fun onEventClicked(eventId: String) {
        val context = context ?: return
        // Opens the event through its deep link rather than a direct screen intent.
        val uri = DeepLinks.eventUrl(eventId).toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage limits resolution to this app, so no other app can handle the event link.
        intent.setPackage(context.packageName)
        startActivity(intent)
    }

    override fun onImageClicked(url: String) {
        val uri = url.toUri()
        ScannedImageFragment.newInstance(uri).show(childFragmentManager, null)
    }
    // endregion

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        binding.refreshLayout.applyColoring(coloring)
    }

    override fun render(state: PersonViewState) {
        // The blocked container is visible only for Blocked. Loaded draws the cards, and any other
        // state only hides the container.
        binding.blockedView.blockedProfileContainer.isVisible = state is PersonViewState.Blocked
        if (state == PersonViewState.Blocked) {
            showBlockedProfile()
        } else if (state is PersonViewState.Loaded) {
            renderState(state)
        }
    }

    /**
     * Reports the vertical scroll delta. For example, moving from 120 to 150 sends 30. Nothing is
     * sent while no callback is set.
     */
    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        listHeightCallback?.invoke(scrollY - oldScrollY)
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The menu resource is inflated only while the current state allows the block menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (hasOptionsMenu) inflater.inflate(R.menu.menu_people_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The bottom sheet's choice comes back through the result listener registered in
        // onViewCreated under the same prefix.
        if (item.itemId == R.id.people_menu) {
            MenuBottomSheetFragment.newInstance(
                menuResId = R.menu.people_context_overflow_menu,
                payload = PersonMenuPayload(),
                prefix = OVERFLOW_MENU_DIALOG_TAG_PREFIX,
                config = MenuBottomSheetConfig(true)
            ).show(childFragmentManager, OVERFLOW_MENU_DIALOG_TAG)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hints come first: meeting feedback when it is Visible, then the rate hint unless it is
     * HIDDEN, then the state's cards. Example: Visible feedback and a HIDDEN rate hint give
     * [feedback, cards...].
     */
    private fun buildItems(
        state: PersonViewState.Loaded
    ): List<PersonCard> {
        val items = mutableListOf<PersonCard>()
        val meetingFeedback = state.displayMeetingFeedback
        if (meetingFeedback is MeetingFeedback.Visible) {
            items.add(MeetingFeedbackHintSection(meetingFeedback))
        }
        if (state.rateHintState != RateHintState.HIDDEN) {
            items.add(UserRateHintSection(state.rateHintState))
        }
        items.addAll(state.cards)
        return items.toList()
    }

    private fun renderState(state: PersonViewState.Loaded) {
        updateMenuVisibility(state.showBlockMenu)
        // The refresh spinner follows the state, so it stops only when the view model reports the
        // refresh is done.
        binding.refreshLayout.isRefreshing = state.isRefreshing
        val items = buildItems(state)
        adapter.setItems(items)
        val existsFeedback = items.any { it is MeetingFeedbackHintSection || it is UserRateHintSection }
        // Scrolls to the top the first time hints appear after a load, so the hints at index 0 are
        // seen; later renders keep the user's position.
        if (!hasScrolledToTop &&
            existsFeedback
        ) {
            scrollToTop()
            hasScrolledToTop = true
        }
        if (state.isLoading) {
            // The loader is created once, and show is skipped if it is already added, so repeated
            // loading renders don't show it twice.
            if (loadingDialog == null) loadingDialog = LoaderDialogFragment.newInstance()
            if (loadingDialog?.isAdded != true) {
                loadingDialog?.show(childFragmentManager, null)
            }
        } else {
            // Once loading ends the dialog is dismissed and dropped, and the next load creates a
            // fresh one.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        if (state.isDeleted) {
            // A deleted contact removes this page from the carousel.
            removeCurrentPage()
        }
        state.message?.let {
            // The toast appears on every render whose state carries a message.
            context?.let { context -> showToast(context, it, Toast.LENGTH_SHORT) }
        }
    }

    /**
     * Hides the menu and empties the list; only the restore button, which asks the view model to
     * unblock, stays active.
     */
    private fun showBlockedProfile() {
        updateMenuVisibility(false)
        adapter.setItems(emptyList())
        binding.blockedView.restoreButton.setOnClickListener {
            viewModel.unblockUser()
        }
    }

    private fun handlePersonEvent(event: PersonEvents) {
        // Each event kind maps to exactly one handler; new PersonEvents need a branch here to take
        // effect.
        when (event) {
            is PersonEvents.OpenMeetingDetails -> createMeeting(event)
            is PersonEvents.OpenEditableFormScreen -> editNotes(event)
            is PersonEvents.OpenRequestConnection -> openRequestConnection(event)
            is PersonEvents.OpenChatRoom -> openChatRoom(event)
            is PersonEvents.OpenSlotPicker -> openMeetingSlots(event)
            is PersonEvents.OpenConflictBottomSheet -> showTimeConflictSheet(event)
            is PersonEvents.OpenSessionConflictBottomSheet -> showTimeConflictDetails(event)
            is PersonEvents.RedirectToMaskProfile -> redirectToMaskProfile(event)
            is PersonEvents.OpenReportUserWebView -> openReportUserWebView(event)
            is PersonEvents.ShowError -> showError(event.message)
        }
    }

    private fun showError(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Uses the event's own event id for the web context rather than the view model's.
     */
    private fun openReportUserWebView(event: PersonEvents.OpenReportUserWebView) {
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                event.url,
                getString(R.string.profileMenuReportProfile),
                webViewContext = createWebContext(personEntity, event.eventId)
            )
        )
    }

    /**
     * The event's contents are not read; it navigates only when a mask has arrived and the user id
     * is known.
     */
    private fun redirectToMaskProfile(event: PersonEvents.RedirectToMaskProfile) {
        val maskProfile = maskProfile ?: return
        val userId = viewModel.userId ?: return
        refreshPending = true
        findNavController().navigate(PeopleNavigation.actionToMaskedProfile(userId, maskProfile))
    }

    private fun openRequestConnection(event: PersonEvents.OpenRequestConnection) {
        refreshPending = true
        // Navigates by raw action id with a bundle from MeetingInvitationFragmentArgs, so the
        // request params travel as typed arguments.
        val actionId = PeopleNavigation.actionToMeetingInvitation().actionId
        // The target holds the event id, a null second field, and this person as the only
        // participant.
        val args = MeetingInvitationFragmentArgs(
            MeetingRequestParams(
                event.meetingRequestId,
                event.message,
                MeetingRequestTarget(
                    event.eventId,
                    null,
                    listOf(toMeetingParticipant(event.person))
                )
            )
        )

        findNavController().navigate(actionId, args.toBundle())
    }

    private fun createMeeting(personEvent: PersonEvents.OpenMeetingDetails) {
        // Set before opening so any change made on the meeting screen reloads this page on return.
        refreshPending = true
        startActivity(
            peopleNavigator.createMeetingActivityIntent(
                requireContext(),
                personEvent.eventId,
                personEvent.meetingId,
                null
            )
        )
    }

    private fun openChatRoom(openChatRoomEvent: PersonEvents.OpenChatRoom) {
        val intent = peopleNavigator.chatUserActivity(
            context = requireContext(),
            userName = null,
            userId = openChatRoomEvent.userId,
            eventId = openChatRoomEvent.eventId,
            initVideo = false
        )
        startActivity(intent)
    }

    /**
     * The form's result returns through genericEditLauncher to handleGenericEditResult.
     */
    private fun editNotes(personEvent: PersonEvents.OpenEditableFormScreen) {
        // Only the field matching this focus gets focus: TAGS and TEXT focus their fields, and
        // other values focus no field.
        val focus = personEvent.focus
        // The order of editables is read back by index in handleGenericEditResult, so
        // reordering these fields breaks that mapping. The rating field takes focus when the event
        // asks for Focus.NO_FOCUS.
        val intent = peopleNavigator.genericEditActivity(
            context = requireContext(),
            title = personEvent.title,
            editables = listOf(
                RatingEdit(
                    title = getString(R.string.profile_edit_qualification_title),
                    currentRating = personEvent.qualification,
                    stars = 1.0f,
                    focus = focus == Focus.NO_FOCUS
                ),
                TagsEdit(
                    title = getString(R.string.common_tags),
                    hint = getString(R.string.edit_tags_explanation_sentence),
                    uiTag = TagCategory.USER_TAGS,
                    currentTags = personEvent.tags?.map { it.value } as? ArrayList<String>,
                    focus = focus == Focus.TAGS
                ),
                NoteEdit(
                    title = getString(R.string.common_note),
                    hint = getString(R.string.note_divers_empty_view_text),
                    value = personEvent.note,
                    maxChars = USER_NOTE_MAX_CHARS,
                    focus = focus == Focus.TEXT
                )
            )
        )
        // Launched through the result launcher, not startActivity, so the edited values come back.
        genericEditLauncher.launch(intent)
    }

    /**
     * refreshPending is set because the sheet may change meetings; its outcome arrives in
     * onAction.
     */
    private fun showTimeConflictSheet(personEvent: PersonEvents.OpenConflictBottomSheet) {
        val userId = viewModel.userId ?: return
        refreshPending = true
        TimeConflictBottomSheet
            .newMeetingConflictInstance(
                personEvent.eventId,
                userId,
                personEvent.meetingId
            )
            .show(childFragmentManager, null)
    }

    /**
     * Same flow as showTimeConflictSheet, but for a session conflict; the sheet is built from
     * user, session and event ids.
     */
    private fun showTimeConflictDetails(personEvent: PersonEvents.OpenSessionConflictBottomSheet) {
        val userId = viewModel.userId ?: return
        refreshPending = true
        TimeConflictBottomSheet
            .newSessionConflictInstance(
                userId,
                personEvent.sessionId,
                personEvent.eventId
            )
            .show(childFragmentManager, null)
    }

    /**
     * A ProfileMask is stored and the view model is asked to load it; NoMask clears the stored
     * mask. Any other Mask leaves maskProfile unchanged.
     */
    private fun onMaskProfile(mask: Mask) {
        if (mask is ProfileMask) {
            maskProfile = mask
            viewModel.loadProfileMask()
        }
        if (mask is NoMask) maskProfile = null
    }

    /**
     * Only logs the error; in RxJava an error ends the subscription, so no later masks arrive on
     * this stream.
     */
    private fun onMaskProfileError(throwable: Throwable) {
        Logger.e(throwable, "Error getting mask profile!")
    }

    /**
     * Wires the list, listeners and streams after the base setup, and binds the subtitle once the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContextSubtitle()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Adds 4 units of horizontal spacing on each side of every item.
        binding.recyclerView.addItemDecoration(
            Spacing(view.context, left = 4f, right = 4f)
        )

        // Dividers for every item type that is not in itemTypesWithoutDecoration
        val itemTypesWithoutDecoration = adapter.getRateAndFeedbackViewTypes()
        // Divider views skip the rate and feedback view types, so the hint cards at the top have
        // no divider lines.
        binding.recyclerView.addItemDecoration(
            FilteredItemDecoration(
                DividerFactory()
                    .create(
                        DividerStyle(
                            ContextCompat.getColor(requireContext(), R.color.divider),
                            resources.getDimension(R.dimen.divider_height)
                        )
                    )
            ) { viewType -> viewType !in itemTypesWithoutDecoration }
        )
        // Scroll deltas feed listHeightCallback through onScrollChanged.
        binding.recyclerView.setOnScrollChangeListener(::onScrollChanged)
        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)
        // The disposable is handed to the base class, which owns its disposal.
        addDisposable(
            maskedPersonCommunicator.maskStream.subscribeBy(
                onError = ::onMaskProfileError,
                onNext = ::onMaskProfile
            )
        )
        // Tied to the view lifecycle, so events stop arriving once the view is destroyed.
        viewModel.personEvents.observe(viewLifecycleOwner) { event ->
            handlePersonEvent(event)
        }
        // The payload is ignored. Item ids other than delete, edit, block and report do nothing.
        MenuBottomSheetResultListener.register(this, OVERFLOW_MENU_DIALOG_TAG_PREFIX) { _: PersonMenuPayload, itemId: Int ->
            when (itemId) {
                R.id.delete_contact -> viewModel.deleteContact()
                R.id.edit_contact -> openEditProfile(0)
                R.id.block_user -> viewModel.blockUser()
                R.id.report_user -> viewModel.reportUser()
            }
        }
    }

    /**
     * Resets the scroll flag before reloading so hints from the new load can scroll into view.
     */
    private fun onRefreshRequested() {
        hasScrolledToTop = false
        viewModel.refresh()
    }

    /**
     * Stores the binding in the delegate before returning its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    /**
     * Runs before any view exists. Reading personEntity here validates the arguments early, then
     * the view model is set up and starts loading.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        viewModel.setup(personEntity, requireArguments().getString(ARG_EVENT_ID))
        viewModel.refresh()
        // The carousel scope comes from the person's own scope, or else from the event id.
        scopeId()?.let { carouselAdapter.setScopeId(it) }
    }

    override fun createViewModel(): PersonViewModel = ViewModelProvider(this, viewModelFactory).get(PersonViewModel::class.java)

    /**
     * Reloads at most once per return from a screen that set refreshPending, then clears the flag
     * either way.
     */
    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            viewModel.refresh()
        }
        refreshPending = false
    }

    /**
     * Accept and decline clear refreshPending and call the view model directly; a dismiss reloads
     * only if a refresh was still pending.
     */
    override fun onAction(event: TimeConflictEvent) {
        when (event) {
            is TimeConflictAccepted -> {
                refreshPending = false
                viewModel.markMeetingAccepted(event.meetingId)
            }
            is TimeConflictDeclined -> {
                refreshPending = false
                viewModel.declineMeeting(event.meetingId)
            }
            TimeConflictDismissed -> {
                if (refreshPending) viewModel.refresh()
                refreshPending = false
            }
        }
    }

    /**
     * A profile view is logged each time this carousel page gains focus.
     */
    override fun onFocusChanged(isFocused: Boolean) {
        super.onFocusChanged(isFocused)
        if (isFocused) viewModel.logProfileView()
    }

    override fun onRequestDeclined(item: ConnectionRequestItem) {
        viewModel.declineConnectionRequest(item)
    }

    /**
     * An item without a request id has no pending request to accept, so it starts a new connection
     * request instead.
     */
    override fun onRequestAccepted(item: ConnectionRequestItem) {
        if (item.requestId == null) {
            onConnect()
        } else {
            viewModel.acceptConnectionRequest(item)
        }
    }

    /**
     * Print and export share one path: store the URL, then request storage permission.
     */
    override fun onContactPrint(pdfUrl: String) {
        pendingUrl = pdfUrl
        requestStoragePermission()
    }

    override fun onContactExport(vCardUrl: String) {
        pendingUrl = vCardUrl
        requestStoragePermission()
    }

    override fun onContactDelete() {
        viewModel.deleteContact()
    }

    override fun onEditNotes(qualification: Float, note: String?, tags: List<TextTag>?, focus: Focus) {
        viewModel.openEditableForm(qualification, note, tags, focus)
    }

    /**
     * The grant result arrives in onPermissionResult through permissionLauncher.
     */
    private fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * On grant, downloads pendingUrl with the scope id, or an empty string when there is none. On
     * denial, the rationale shows only when the platform says it should.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            pendingUrl?.let {
                downloadManager.download(it, scopeId().orEmpty())
            }
        } else if (requireActivity().shouldShowPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionRationale().show(this, R.string.errorStoragePermission)
        }
    }

    /**
     * The person's own community or event scope, or else the event id.
     */
    private fun scopeId(): String? = (personEntity as? BasicInfo.Scoped)?.scope?.id ?: viewModel.eventId

    /**
     * Returns early when nothing changed, so the options menu is not invalidated on every render.
     */
    private fun updateMenuVisibility(menuVisible: Boolean) {
        if (this.hasOptionsMenu == menuVisible) return
        this.hasOptionsMenu = menuVisible
        activity?.invalidateOptionsMenu()
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the lazy readers above; changing one breaks
         * reading saved arguments.
         */
        private const val ARG_PERSON_ENTITY = "user"
        private const val ARG_EVENT_ID = "event_id"
        /**
         * Passed as maxChars to the note editor.
         */
        private const val USER_NOTE_MAX_CHARS = 1000
        /**
         * The prefix links the overflow bottom sheet to its result listener; both must use the
         * same value.
         */
        private const val OVERFLOW_MENU_DIALOG_TAG_PREFIX = "overflowPrefix"
        private const val OVERFLOW_MENU_DIALOG_TAG = "overflowMenuDialogTag"

        /**
         * Writes the person under ARG_PERSON_ENTITY and a possibly null event id; personEntity
         * fails if this key is absent.
         */
        fun newInstance(user: BasicInfo, eventId: String?): PersonFragment = PersonFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PERSON_ENTITY, user)
                putString(ARG_EVENT_ID, eventId)
            }
        }
    }
}
