/*
 * Builds the rows of a person's detail page from a list of PersonCard items, picking one view
 * holder type per item kind. Every row passes through three steps: getItemViewType maps the item's
 * class to a view-type constant, onCreateViewHolder builds the matching holder for that constant,
 * and onBindViewHolder casts the holder back and fills it with the item and the current coloring.
 * All three must agree on the same item kind to holder pairing, or a recycled holder is cast to
 * the wrong class. One callbacks object, typed as AdapterCallbacks, is handed to every holder that
 * reports user actions.
 */
package com.dravono.apps.feature.people.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.customField.CustomFieldRecyclerAdapter
import com.dravono.apps.core.ui.adapter.customField.CustomFieldSectionViewHolder
import com.dravono.apps.core.ui.adapter.person.PeopleCardViewHolder
import com.dravono.apps.core.ui.adapter.person.PeopleSectionViewHolder
import com.dravono.apps.core.ui.adapter.program.ProgramSectionViewHolder
import com.dravono.apps.core.ui.adapter.vh.ExhibitorListSectionViewHolder
import com.dravono.apps.core.ui.adapter.vh.meeting.ParticipantBookedMeetingCardViewHolder
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.feature.myvisits.meet.slot.MeetingSectionViewHolder
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.BookedMeetingCardWrapper
import com.dravono.apps.feature.people.person.CommonConnectionsSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ConnectionRequestItem
import com.dravono.apps.feature.people.person.ContactInfoCard
import com.dravono.apps.feature.people.person.CustomFieldSectionItem
import com.dravono.apps.feature.people.person.DetailSectionItem
import com.dravono.apps.feature.people.person.ExhibitorCard
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.MeetingCardWrapper
import com.dravono.apps.feature.people.person.MeetingFeedbackHintSection
import com.dravono.apps.feature.people.person.PastMeetingsSection
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.ProgramCardWrapper
import com.dravono.apps.feature.people.person.TrailingSection
import com.dravono.apps.feature.people.person.UserRateHintSection
import adapter.AdapterListUtils
import ic.ShimmerSectionViewHolder
import le.MeetingSectionBinding
import qe.CompanySectionBinding
import qe.ConnectionRequestSectionBinding
import qe.ContactInfoSectionBinding
import qe.DetailSectionBinding
import qe.ShimmerSectionBinding
import app.people.model.PersonModel

/** Person page detail recycler view adapter */
class PersonRecyclerAdapter(
        private val coloringStorage: ColoringStorage,
        private val callbacks: AdapterCallbacks,
) : AdapterListUtils<PersonCard, RecyclerView.ViewHolder>() {

    /**
     * Joins the callback interfaces of all the holders built below, so one object given to the
     * constructor can be passed to each of them.
     */
    interface AdapterCallbacks :
            GeneralCardViewHolder.HolderCallbacks,
            MeetingSectionViewHolder.MeetingCardCallbacks,
            ParticipantBookedMeetingCardViewHolder.BookedMeetingCardCallbacks,
            ConnectionRequestSectionViewHolder.HolderCallbacks,
            PeopleSectionViewHolder.Callbacks<PersonModel>,
            ContactInfoSectionViewHolder.Callbacks,
            DetailSectionViewHolder.Callbacks,
            CompanySectionViewHolder.Callbacks,
            ProgramSectionViewHolder.Callbacks,
            ExhibitorListSectionViewHolder.Callbacks,
            PastMeetingsSectionViewHolder.Callbacks,
            CustomFieldRecyclerAdapter.Callbacks,
            AboutMeSectionViewHolder.Callbacks,
            CustomFieldSectionViewHolder.Callbacks,
            UserRateHintViewHolder.Callbacks,
            UserMeetingFeedbackViewHolder.Callbacks

    /**
     * The when has a branch for each item kind, so a new PersonCard kind needs a branch here, a
     * constant in the companion, and matching branches in onCreateViewHolder and onBindViewHolder.
     * For example, a UserRateHintSection maps to 13, and RecyclerView then asks onCreateViewHolder
     * for type 13.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TrailingSection -> VIEW_TYPE_TRAILING_SHIMMER
            is GeneralSection -> VIEW_TYPE_GENERAL_SECTION
            is MeetingCardWrapper -> VIEW_TYPE_MEETING
            is BookedMeetingCardWrapper -> VIEW_TYPE_BOOKED_MEETING
            is ConnectionRequestItem -> VIEW_TYPE_CONNECTION_REQUEST
            is DetailSectionItem -> VIEW_TYPE_DETAIL_SECTION
            is ExhibitorCard -> VIEW_TYPE_EXHIBITOR
            is CompanySection -> VIEW_TYPE_COMPANY_SECTION
            is CommonConnectionsSection -> VIEW_TYPE_COMMON_CONNECTIONS
            is ContactInfoCard -> VIEW_TYPE_CONTACT_INFO
            is ProgramCardWrapper -> VIEW_TYPE_PROGRAM_SECTION
            is PastMeetingsSection -> VIEW_TYPE_PAST_MEETINGS
            is CustomFieldSectionItem -> VIEW_TYPE_CUSTOM_FIELD_SECTION
            is AboutMeSection -> VIEW_TYPE_ABOUT_ME_SECTION
            is UserRateHintSection -> VIEW_TYPE_RATE_HINT
            is MeetingFeedbackHintSection -> VIEW_TYPE_FEEDBACK_SURVEY
        }
    }

    /**
     * Each cast relies on getItemViewType having sent this item kind to the holder built for it,
     * so a changed mapping in one place without the other fails here with a ClassCastException.
     * Wrapper items pass their wrapped value to shared holders, other items are passed whole, and
     * TrailingSection binds with coloring only.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is GeneralSection -> (holder as GeneralCardViewHolder).bind(item, coloring)
            is MeetingCardWrapper -> (holder as MeetingSectionViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is BookedMeetingCardWrapper -> (holder as ParticipantBookedMeetingCardViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is ConnectionRequestItem -> (holder as ConnectionRequestSectionViewHolder).bind(item, coloring)
            is DetailSectionItem -> (holder as DetailSectionViewHolder).bind(item, coloring)
            is ExhibitorCard -> (holder as ExhibitorListSectionViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is CompanySection -> (holder as CompanySectionViewHolder).bind(item, coloring)
            is CommonConnectionsSection -> (holder as PeopleCardViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is ContactInfoCard -> (holder as ContactInfoSectionViewHolder).bind(item, coloring)
            is ProgramCardWrapper -> (holder as ProgramSectionViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is PastMeetingsSection -> (holder as PastMeetingsSectionViewHolder).bind(
                    item,
                    coloring
            )
            is CustomFieldSectionItem -> (holder as CustomFieldSectionViewHolder).bind(
                    item.wrapped,
                    coloring
            )
            is AboutMeSection -> (holder as AboutMeSectionViewHolder).bind(item, coloring)
            is UserRateHintSection -> (holder as UserRateHintViewHolder).bind(item, coloring)
            is TrailingSection -> (holder as ShimmerSectionViewHolder).bind(coloring)
            is MeetingFeedbackHintSection -> (holder as UserMeetingFeedbackViewHolder).bind(item, coloring)
        }
    }

    /**
     * Only called for view types that getItemViewType returns, so the else branch is reached only
     * if the two mappings drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TRAILING_SHIMMER -> {
                // Each binding is inflated with attachToParent false because RecyclerView attaches
                // holder views itself. Attaching here would add the view to the parent twice.
                val binding: ShimmerSectionBinding = ShimmerSectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                // The shimmer row takes no callbacks and is given only its root view and its
                // shimmer view.
                ShimmerSectionViewHolder(binding.getRoot(), binding.shimmer)
            }
            VIEW_TYPE_GENERAL_SECTION -> GeneralCardViewHolder.create(parent, callbacks)
            VIEW_TYPE_MEETING -> {
                val binding: MeetingSectionBinding = MeetingSectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                // This is the only holder that receives the coloring storage as well as the
                // callbacks.
                MeetingSectionViewHolder(binding, coloringStorage, callbacks)
            }
            VIEW_TYPE_BOOKED_MEETING -> ParticipantBookedMeetingCardViewHolder.create(parent, callbacks)
            VIEW_TYPE_CONNECTION_REQUEST -> {
                val binding: ConnectionRequestSectionBinding = ConnectionRequestSectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                ConnectionRequestSectionViewHolder(binding, callbacks)
            }
            VIEW_TYPE_DETAIL_SECTION -> {
                val binding: DetailSectionBinding = DetailSectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                DetailSectionViewHolder(binding, callbacks)
            }
            VIEW_TYPE_EXHIBITOR -> ExhibitorListSectionViewHolder.create(
                    parent,
                    callbacks
            )
            VIEW_TYPE_COMPANY_SECTION -> {
                val binding = CompanySectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                CompanySectionViewHolder(binding, callbacks)
            }
            // PeopleCardViewHolder is built directly from the parent, with no separate binding or
            // create call.
            VIEW_TYPE_COMMON_CONNECTIONS -> PeopleCardViewHolder(parent, callbacks)
            VIEW_TYPE_CONTACT_INFO -> {
                val binding: ContactInfoSectionBinding = ContactInfoSectionBinding.inflate(
                        parent.getLayoutInflater(),
                        parent,
                        false
                )
                ContactInfoSectionViewHolder(binding, callbacks)
            }
            VIEW_TYPE_PROGRAM_SECTION -> ProgramSectionViewHolder.create(parent, callbacks)
            VIEW_TYPE_PAST_MEETINGS -> PastMeetingsSectionViewHolder.create(parent, callbacks)
            VIEW_TYPE_CUSTOM_FIELD_SECTION -> CustomFieldSectionViewHolder.create(
                    parent,
                    callbacks
            )
            VIEW_TYPE_ABOUT_ME_SECTION -> AboutMeSectionViewHolder.create(parent, callbacks)
            VIEW_TYPE_RATE_HINT -> UserRateHintViewHolder.create(parent, callbacks)
            VIEW_TYPE_FEEDBACK_SURVEY -> UserMeetingFeedbackViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown viewTye=$viewType")
        }
    }

    /**
     * Builds a new set on each call, so callers can tell rows by their view type (13 and 14)
     * without the private constants. A row whose getItemViewType is 13 (rate hint) or 14 (feedback
     * survey) is in the set, and a general section, type 0, is not.
     */
    fun getRateAndFeedbackViewTypes() = hashSetOf(VIEW_TYPE_RATE_HINT, VIEW_TYPE_FEEDBACK_SURVEY)

    /**
     * The values must stay distinct, because RecyclerView pools and reuses holders by view type.
     * The trailing shimmer uses -1 and the other kinds use 0 through 14.
     */
    private companion object {
        private const val VIEW_TYPE_TRAILING_SHIMMER = -1
        private const val VIEW_TYPE_GENERAL_SECTION = 0
        private const val VIEW_TYPE_MEETING = 1
        private const val VIEW_TYPE_BOOKED_MEETING = 2
        private const val VIEW_TYPE_CONNECTION_REQUEST = 3
        private const val VIEW_TYPE_DETAIL_SECTION = 4
        private const val VIEW_TYPE_EXHIBITOR = 5
        private const val VIEW_TYPE_COMPANY_SECTION = 6
        private const val VIEW_TYPE_COMMON_CONNECTIONS = 7
        private const val VIEW_TYPE_CONTACT_INFO = 8
        private const val VIEW_TYPE_PROGRAM_SECTION = 9
        private const val VIEW_TYPE_PAST_MEETINGS = 10
        private const val VIEW_TYPE_CUSTOM_FIELD_SECTION = 11
        private const val VIEW_TYPE_ABOUT_ME_SECTION = 12
        private const val VIEW_TYPE_RATE_HINT = 13
        private const val VIEW_TYPE_FEEDBACK_SURVEY = 14
    }

}
