/*
 * Builds the person profile screen model as an RxJava stream for three kinds of entry: a saved
 * contact, a platform user, or a person seen inside an event or community. getPersonProfile sends
 * each entry to its own builder stream and combines it with an export-URL stream. On every
 * emission it then rewrites the general section's edit flag and puts the URL on the contact-info
 * card. Each builder starts with the single general-section card from createPersonProfile and
 * passes the other cards to addCards in a fixed order, with absent cards dropped. The event-person
 * path also combines the profile with a meeting-state stream and runs suspending conversions
 * through rxSingle.
 */
package com.dravono.apps.feature.people.person

import android.content.res.Resources
import com.dravono.apps.android.coreapi.fragment.Connection
import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.PublicPerson
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.core.common.TextNormalizer
import com.dravono.apps.core.common.rxUtils.asOptional
import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.repository.EventPersonRepository
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.meeting.converters.MeetingViewConverter
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.converters.CompanySectionConverter
import com.dravono.apps.feature.people.person.converters.ContactConverter
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator
import com.dravono.apps.feature.people.person.generators.UserStatusGenerator
import com.dravono.apps.feature.people.person.generators.CustomFieldsGenerator
import com.dravono.apps.feature.people.person.generators.MeetingButtonStateGenerator
import com.dravono.apps.feature.people.person.generators.DetailsCardGenerator
import com.dravono.apps.feature.people.person.meeting.MeetingRatePromptResolver
import com.dravono.apps.feature.people.person.meeting.PersonMeetingDataProvider
import app.people.convert.BasicUserMapper
import customfield.CustomFieldsSection
import app.customfield.FieldsSection
import app.people.context.ConnectionStatusDetail
import domain.SelfCustomFields
import users.UserDetailsConverter
import editprofile.EditableProfile
import editprofile.ProfileEventInfo
import editprofile.ProfileFieldMap
import exhibitor.ExhibitorMapper
import exhibitorsection.ExhibitorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.Observables
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import listsection.ConnectionsList
import model.AddressMapper
import profile.BasicInfo
import formatting.DateFormatter
import java.util.Optional
import javax.inject.Inject

/**
 * Holds only injected collaborators and one constant fallback profile. Each call to
 * getPersonProfile builds fresh streams, so separate screens share no mutable state here.
 */
class PersonProfileProvider @Inject constructor(
    private val resources: Resources,
    private val userRepository: CoreDataRepository,
    private val sessionManager: SessionManager,
    private val peopleCustomFieldsGenerator: CustomFieldsGenerator,
    private val connectionRequestSectionGenerator: ContactConverter,
    private val exhibitorConverter: ExhibitorMapper,
    private val companySectionConverter: CompanySectionConverter,
    private val guestPersonDetector: EventAccessChecker,
    private val simpleUserConverter: BasicUserMapper,
    private val userStatusIconAndTitleGenerator: UserStatusGenerator,
    private val userInfoVisibilityDecisionMaker: PersonEditPermissions,
    private val meetingButtonStateGenerator: MeetingButtonStateGenerator,
    private val rateHintStateGenerator: RateHintStateGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
    private val meetingCardsProvider: PersonMeetingDataProvider,
    private val userProfileBookedMeetingConverter: MeetingViewConverter,
    private val meetingRatePromptResolver: MeetingRatePromptResolver,
    private val personRepository: EventPersonRepository,
    private val personDomainDataToViewDataConverter: PersonScreenBuilder,
    private val baseRequestDataConverter: DateFormatter,
    private val userDetailsConverter: UserDetailsConverter,
) {

    /**
     * Fallback returned when a response carries none of the expected user or connection variants,
     * or lacks the public person. It has no cards and no ids, and its feedback and rate hints are
     * hidden.
     */
    private val emptyProfile = PersonProfile(
        cards = emptyList(),
        displayMeetingFeedbackHint = MeetingFeedback.Hidden,
        connectionId = null,
        userId = null,
        editableProfile = null,
        rateHintState = RateHintState.HIDDEN
    )

    /**
     * combineLatest emits nothing until both the profile and the export stream have emitted once.
     * After that it re-emits whenever either one changes. For a contact the export stream is a
     * single empty Optional, so later updates come only from the profile stream.
     */
    fun getPersonProfile(personEntity: BasicInfo, eventId: String?): Observable<PersonProfile> {
        val profileObservable = buildEntityProfile(personEntity, eventId)
        val exportUrl = fetchExportUrlForEntity(personEntity)

        return Observable.combineLatest(
            profileObservable,
            exportUrl,
            BiFunction { profile: PersonProfile, optionalUrl: Optional<String> ->
                // 1) Apply the guest check to the general section
                val withAccess = profile.cards
                    .filterIsInstance<GeneralSection>()
                    .firstOrNull()
                    ?.let { section ->
                        val newSection =
                            section.copy(allowCardEdit = !guestPersonDetector.isEventRestricted(eventId) && section.allowCardEdit)
                        profile.copy(cards = profile.cards.map { if (it is GeneralSection) newSection else it })
                    } ?: profile

                // 2) Attach export URL to contact card
                val withExport = withAccess.cards
                    .filterIsInstance<ContactInfoCard>()
                    .lastOrNull()
                    ?.let { contactCard ->
                        val newTail = contactCard.copy(exportUrl = optionalUrl.orElse(null))
                        withAccess.copy(cards = withAccess.cards.map { if (it is ContactInfoCard) newTail else it })
                    } ?: withAccess

                withExport
            }
        )
    }

    /**
     * Export is requested only when there is a user id and a logged-in session. In every other
     * case a single empty Optional is emitted, so the combineLatest in getPersonProfile still gets
     * its first value. The login check runs once, when the stream is built, not on each emission.
     */
    private fun fetchExportUrl(userId: String?): Observable<Optional<String>> {
        return if (userId != null && sessionManager.isLoggedIn()) {
            userRepository.exportContact(userId)
                .asOptional()
                .toObservable()
        } else Observable.just(Optional.empty())
    }

    /**
     * Contacts carry no user id, so they always take the empty branch of fetchExportUrl.
     */
    private fun fetchExportUrlForEntity(entity: BasicInfo): Observable<Optional<String>> {
        return when (entity) {
            is BasicInfo.Contact -> fetchExportUrl(null)
            is BasicInfo.EventPersonUser -> fetchExportUrl(entity.userId)
            is BasicInfo.User -> fetchExportUrl(entity.userId)
        }
    }

    /**
     * Picks the builder from the entry type. Event-person entries use their context rather than
     * the eventId argument.
     */
    private fun buildEntityProfile(
        entity: BasicInfo,
        eventId: String?
    ): Observable<PersonProfile> =
        when (entity) {
            is BasicInfo.Contact -> fetchContactProfile(entity.contactId, eventId)
            is BasicInfo.User -> {
                // Only the logged-in user's own profile gets the eventId. For anyone else eventId
                // becomes null, so fetchUser loads no self custom fields and buildExhibitorSection
                // returns null. The self id is read once, when the stream is built.
                val loggedUserId = userRepository.getSelfId()
                val userId = entity.userId
                if (loggedUserId != entity.userId) {
                    fetchUser(userId, null)
                } else {
                    fetchUser(userId, eventId)
                }
            }
            is BasicInfo.EventPersonUser -> fetchEventPersonProfileWithMeetings(
                entity.eventPersonId,
                entity.userId,
                entity.context
            )
        }

    /**
     * Maps every emission of the connection data to a profile.
     */
    private fun fetchContactProfile(
        contactId: String,
        eventId: String?
    ): Observable<PersonProfile> {
        return userRepository.getConnectionData(contactId)
            .map { data ->
                val connection = data.connection
                val connectionUser = connection?.onCore_ConnectionUser?.connectionUser
                val connectionContact = connection?.onCore_ConnectionContact?.connectionContact
                // The contact variant is checked before the user variant, so a response carrying
                // both builds a contact profile. A response carrying neither yields emptyProfile.
                when {
                    connectionContact != null -> buildContactProfile(connectionContact)
                    connectionUser != null -> buildConnectionUserProfile(connectionUser, eventId)
                    else -> emptyProfile
                }
            }
    }

    /**
     * A community context has no event id, so the person and meeting lookups get null.
     */
    private fun resolveContextEventId(detail: ConnectionStatusDetail): String? =
        when (detail) {
            is ConnectionStatusDetail.Community -> null
            is ConnectionStatusDetail.Event -> detail.eventId
        }

    /**
     * Turns the repository's person flow into an Observable. Each person is converted into a
     * screen profile inside rxSingle, because buildPersonScreen is called from a coroutine.
     * flatMapSingle starts a conversion for every emission and cancels none of the earlier ones.
     */
    private fun fetchEventPersonProfile(
        eventPersonId: String,
        personContext: ConnectionStatusDetail
    ): Observable<PersonProfile> {
        return personRepository.observePerson(
            eventPersonId,
            resolveContextEventId(personContext)
        )
            // A person that can't be found yields no profile; Rx streams carry no nulls.
            .filterNotNull()
            .asObservable()
            .flatMapSingle { eventPersonDomainData ->
                rxSingle {
                    personDomainDataToViewDataConverter.buildPersonScreen(eventPersonDomainData)
                }
            }
    }

    /**
     * Pairs the event-person profile with the user's meeting state for the same event context. The
     * meeting status and meeting cards are applied to each pair.
     */
    private fun fetchEventPersonProfileWithMeetings(
        eventPersonId: String,
        userId: String,
        personContext: ConnectionStatusDetail
    ): Observable<PersonProfile> {
        // Both streams resolve the event id from the same context, so a community context gives
        // null to both lookups.
        val profile = fetchEventPersonProfile(eventPersonId, personContext)
        val userMeetingDataStateFlow = meetingCardsProvider.observeUserMeetingData(
            userId,
            resolveContextEventId(personContext),
            eventPersonId
        )

        // Emits only after the profile and the meeting-state flow have each produced a value.
        // After that it emits again on any change of either.
        val combined = Observable.combineLatest(
            profile,
            userMeetingDataStateFlow.asObservable(),
            BiFunction { originalProfile: PersonProfile, userMeetingData: PersonMeetingState ->
                PersonProfileWithMeetingData(originalProfile, userMeetingData)
            }
        )

        // attachMeetingCards is a suspend function, so each pair is processed inside rxSingle.
        // applyMeetingStatus must run first, because attachMeetingCards copies the profile it
        // receives.
        return combined.flatMapSingle { profileWithUserMeetingData ->
            val userMeetingData = profileWithUserMeetingData.userMeetingData
            rxSingle {
                val profileWithStatus = applyMeetingStatus(
                    profileWithUserMeetingData.personProfile,
                    resolveContextEventId(personContext),
                    userMeetingData
                )
                attachMeetingCards(eventPersonId, profileWithStatus, userMeetingData)
            }
        }
    }

    /**
     * Sets the meeting button on the general section and leaves every other card untouched.
     */
    private fun applyMeetingStatus(
        profile: PersonProfile,
        eventId: String?,
        userMeetingData: PersonMeetingState
    ): PersonProfile {
        val generalSection = profile.cards.filterIsInstance<GeneralSection>().firstOrNull()
        // The profile is returned unchanged when it has no GeneralSection or when the context has
        // no event id, as in a community context.
        return if (generalSection != null && eventId != null) {
            // A restricted event takes priority over open slots. For example, a restricted event
            // with AvailableSlots still gives Restricted. Idle and FutureMeetings fall to the
            // default state.
            val meetingButtonState = when {
                guestPersonDetector.isEventRestricted(eventId) -> MeetingButtonState.Restricted
                userMeetingData is PersonMeetingState.AvailableSlots -> MeetingButtonState.Available
                else -> MeetingButtonState.MeetingButtonStateDefault
            }
            val updated = generalSection.copy(meetingButtonState = meetingButtonState)
            val newCards = profile.cards.map { if (it is GeneralSection) updated else it }
            profile.copy(cards = newCards)
        } else {
            profile
        }
    }

    /**
     * Combines the user record with the caller's own custom fields for the given event.
     */
    private fun fetchUser(userId: String, eventId: String?): Observable<PersonProfile> {
        // Without an event id, this stream is a single empty Optional, so combineLatest still
        // emits and then follows only changes to the user.
        val selfUserCustomFieldsFlow: Observable<Optional<SelfCustomFields>> =
            if (eventId != null) {
                userRepository.getSelfCustomFields(eventId)
                    .map { data -> Optional.of(data) }
            } else {
                Observable.just(Optional.empty())
            }
        return Observables.combineLatest(
            userRepository.getUser(userId),
            selfUserCustomFieldsFlow
        ).map { (userCard, selfUserCustomFieldsAdditive) ->

            val userData = userCard.user
            val publicUser =
                userData?.onCore_PublicUser?.publicUser
            val connectionUser =
                userData?.onCore_ConnectionUser?.connectionUser
            val selfUser = userData?.onCore_SelfUser?.selfUser

            // The public variant is checked first, then the connection variant, then the self
            // variant. Self custom fields reach only the self profile.
            when {
                publicUser != null -> buildPublicUserProfile(publicUser, eventId)
                connectionUser != null -> buildConnectionUserProfile(connectionUser, eventId)
                selfUser != null ->
                    buildSelfUserProfile(selfUser, selfUserCustomFieldsAdditive.orElse(null))
                else -> emptyProfile
            }
        }
    }

    /**
     * Builds the profile of a user who is not a connection. It has no connection id and a hidden
     * rate hint. Cards follow in this order: incoming requests, social details, exhibitors,
     * company, common connections.
     */
    private fun buildPublicUserProfile(user: PublicUser, eventId: String?): PersonProfile {
        val person = user.publicPerson ?: return emptyProfile

        val personInfoSection =
            createPersonProfile(person, user.id, null, false, RateHintState.HIDDEN)
        val requestsSection = buildConnectionRequestSections(user)
        val basicInfoSection = buildPublicUserInfo(user)
        val exhibitorSection = buildExhibitorSection(user, eventId)
        val companySection = buildCompanySection(person, false)
        val commonConnectionSection = buildCommonConnections(user)

        return personInfoSection.addCards(
            listOfNotNull(
                *requestsSection,
                basicInfoSection,
                exhibitorSection,
                companySection,
                commonConnectionSection
            )
        )
    }

    /**
     * Only received requests that carry a base request become cards. Other request kinds are
     * dropped. The result is an array so it can be spread into listOfNotNull.
     */
    private fun buildConnectionRequestSections(
        user: PublicUser
    ): Array<ConnectionRequestItem> {
        return user.pendingRequests.mapNotNull {
            val request =
                it.request.onCore_ConnectionRequestReceived
            request?.baseRequest?.let { baseRequest ->
                connectionRequestSectionGenerator.convert(
                    baseRequestDataConverter.convert(baseRequest)
                )
            }
        }.toTypedArray()
    }

    /**
     * Builds a connected user's profile. Both userId and connectionId are set to publicUser.id.
     * The rate hint is derived from the connection's rating and creation time. The connection card
     * goes between company and common connections.
     */
    private fun buildConnectionUserProfile(userCard: ConnectionUser, eventId: String?): PersonProfile {
        val publicUser = userCard.publicUser
        val person = publicUser.publicPerson ?: return emptyProfile

        val connection = userCard.connection
        val rateHint =
            rateHintStateGenerator.generate(connection.rating, connection.createdAt)
        val personInfoSection =
            createPersonProfile(person, publicUser.id, publicUser.id, false, rateHint)
        val requestsSection = buildConnectionRequestSections(publicUser)
        val basicInfoSection = buildConnectionUserInfo(userCard)
        val exhibitorSection = buildExhibitorSection(publicUser, eventId)
        val companySection = buildCompanySection(person, false)
        val connectionSection = buildConnectionSection(connection)
        val commonConnectionSection = buildCommonConnections(publicUser)

        return personInfoSection.addCards(
            listOfNotNull(
                *requestsSection,
                basicInfoSection,
                exhibitorSection,
                companySection,
                connectionSection,
                commonConnectionSection
            )
        )
    }

    /**
     * Builds a saved contact's profile. It has no user id, and connectionId is the contact id.
     * There are no request, exhibitor or common-connection cards. publicPerson is used without a
     * null check here.
     */
    private fun buildContactProfile(contact: ConnectionContact): PersonProfile {
        val person = contact.publicPerson
        val connection = contact.connection
        val rateHint =
            rateHintStateGenerator.generate(connection.rating, connection.createdAt)
        val personInfoSection =
            createPersonProfile(person, null, contact.id, false, rateHint)

        val basicInfoSection = buildContactDetails(contact)
        val companySection = buildCompanySection(person, false)
        val connectionSection = buildConnectionSection(connection)

        return personInfoSection
            .addCards(listOfNotNull(basicInfoSection, companySection, connectionSection))
    }

    /**
     * Builds the caller's own editable profile. The editable form data comes from
     * buildSelfUserInfo, together with the details card.
     */
    private fun buildSelfUserProfile(
        userCard: SelfUser,
        selfCustomFields: SelfCustomFields?
    ): PersonProfile {
        val user = userCard.publicUser
        val person = user.publicPerson ?: return emptyProfile

        val userInfoData =
            buildSelfUserInfo(userCard, selfCustomFields)
        val selfUserInfoSection = userInfoData.first
        val editableData = userInfoData.second

        // groupCustomFields is called with true and returns fields grouped under section keys.
        // When no custom fields were loaded, the grouping is null and every custom-field card is
        // left out.
        val groupedCustomFields = selfCustomFields?.customFieldsData?.fields
            ?.let { peopleCustomFieldsGenerator.groupCustomFields(it, true) }
        // Fields without a section key belong to the about me card
        val aboutMeSection =
            AboutMeSection(person.biography, groupedCustomFields?.get(null), isEditMode = true)

        // Each keyed group becomes its own section card with the key's title and subtitle. The
        // null-key group is skipped because it went into the about-me card.
        val customFieldSections = (groupedCustomFields?.entries ?: emptySet())
            .mapNotNull { entry ->
                entry.key?.let {
                    CustomFieldSectionItem(
                        CustomFieldsSection(
                            fieldsSection = FieldsSection(it.title, it.subtitle),
                            fields = entry.value,
                            showSelectedToggles = true
                        )
                    )
                }
            }.toTypedArray()

        val personInfoSection =
            createPersonProfile(person, user.id, null, true, RateHintState.HIDDEN)
        val companyInfoSection = buildCompanySection(person, true)

        // Cards are added in this order: about me, custom-field sections, details, company.
        // editableProfile is set after addCards, because createPersonProfile always leaves it
        // null.
        return personInfoSection.addCards(
            listOfNotNull(
                aboutMeSection,
                *customFieldSections,
                selfUserInfoSection,
                companyInfoSection
            )
        ).copy(editableProfile = editableData)
    }

    /**
     * Builds a profile whose only card is the general section, with the given ids, self flag and
     * rate hint.
     */
    private fun createPersonProfile(
        person: PublicPerson,
        userId: String?,
        connectionId: String?,
        isSelf: Boolean,
        rate: RateHintState
    ): PersonProfile {
        // The same converted user details feed the verification status, the restriction flag and
        // the edit permission.
        val userDetails = userDetailsConverter.convert(person.userInfo.userInfo)
        // When the generator returns null, both status resources below are null.
        val accountNotVerifiedGeneratedInfo = userStatusIconAndTitleGenerator.generate(userDetails)
        // Missing first or last names become empty strings, and companyName is always null. The
        // connect button is hidden on the caller's own profile. The allowCardEdit set here can
        // still be turned off by the guest check in getPersonProfile.
        return PersonProfile(
            cards = listOf(
                GeneralSection(
                    firstName = person.firstName ?: "",
                    lastName = person.lastName ?: "",
                    jobTitle = TextNormalizer.normalize(person.jobTitle),
                    companyName = null,
                    organizerName = TextNormalizer.normalize(person.organization),
                    photoUrl = person.photoUrl,
                    accountNotVerifiedIconRes = accountNotVerifiedGeneratedInfo?.statusIconRes,
                    accountNotVerifiedTextRes = accountNotVerifiedGeneratedInfo?.statusTextRes,
                    isAccountRestricted = userInfoVisibilityDecisionMaker.isRestricted(userDetails),
                    allowCardEdit = userInfoVisibilityDecisionMaker.canEditProfile(userDetails),
                    isSelf = isSelf,
                    meetingButtonState = meetingButtonStateGenerator.generate(),
                    connectVisible = !isSelf,
                )
            ),
            displayMeetingFeedbackHint = MeetingFeedback.Hidden,
            connectionId = connectionId,
            userId = userId,
            editableProfile = null,
            rateHintState = rate
        )
    }

    /**
     * Returns null for a missing connection. The export URL is left null here and is filled in by
     * getPersonProfile.
     */
    private fun buildConnectionSection(connection: Connection?): ContactInfoCard? {
        if (connection == null) return null
        // Null tags are dropped, and each tag gets the tag_color resource. The date shown with the
        // notes is the connection's creation time, and the rating is widened to Float.
        return ContactInfoCard(
            tags = connection.tags?.filterNotNull()?.map { tag ->
                TextTag(
                    tag.value,
                    ViewUtils.getColor(resources, R.color.tag_color)
                )
            }?.let { TextNormalizer.nullIfEmpty(it) },
            note = TextNormalizer.normalize(connection.note),
            event = connection.event?.let {
                ConnectionSource.Event(
                    id = it.id,
                    title = it.title
                )
            },
            notesDate = connection.createdAt,
            rating = connection.rating?.toFloat(),
            downloadCardUrl = connection.vcardUrl,
            exportUrl = null,
        )
    }

    /**
     * Passes the person's nested company, which may be null, to the converter along with the self
     * flag. A null result is dropped by listOfNotNull.
     */
    private fun buildCompanySection(person: PublicPerson, isSelf: Boolean): CompanySection? {
        return companySectionConverter.convert(
            person.company?.company,
            isSelf
        )
    }

    /**
     * Exhibitors are shown only within an event, so a null eventId gives no card.
     */
    private fun buildExhibitorSection(
        user: PublicUser,
        eventId: String?
    ): ExhibitorCard? {
        val eventBasicInfo = eventId ?: return null

        // Null entries are dropped, and each exhibitor is mapped with the event id. A missing or
        // empty list after filtering also yields no card.
        val exhibitors = user
            .exhibitorList
            ?.filterNotNull()
            ?.map {
                exhibitorConverter.fromInfo(it.basicExhibitorInfo, eventBasicInfo)
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // visibleCount equals the list size, so every exhibitor is visible. With 3 exhibitors,
        // visibleCount is 3.
        return ExhibitorCard(
            wrapped = ExhibitorSection(
                title = resources.getString(R.string.profile_exhibitor_section_title),
                exhibitors = exhibitors,
                visibleCount = exhibitors.size
            )
        )
    }

    /**
     * Builds the contact's details card, including its scanned card URL. Null list entries are
     * dropped, and phone numbers pass through TextNormalizer.normalize. An empty result becomes
     * null so no blank card is added.
     */
    private fun buildContactDetails(contact: ConnectionContact): DetailSectionItem? =
        detailsCardGenerator.generate(
            socialNetworks = contact.socialNetworks?.mapNotNull { it?.socialNetwork },
            email = contact.email,
            phoneNumbers = contact.phoneNumbers?.mapNotNull {
                it?.formattedNumber?.let { number -> TextNormalizer.normalize(number) }
            },
            website = contact.websiteUrl,
            addresses = contact.addresses?.mapNotNull { it?.address },
            cardUrl = contact.scannedCardUrl
        ).let {
            if (!it.isEmpty()) it else null
        }

    /**
     * Builds a connected user's details card without a card URL. Phone entries are kept only when
     * the normalized value is non-null.
     */
    private fun buildConnectionUserInfo(userCard: ConnectionUser): DetailSectionItem? =
        (detailsCardGenerator.generate(
            socialNetworks = userCard.publicUser.socialNetworks?.filterNotNull()?.map { it.socialNetwork },
            email = userCard.email,
            phoneNumbers = userCard.phoneNumbers?.mapNotNull {
                TextNormalizer.normalize(it?.formattedNumber)
            },
            website = userCard.websiteUrl,
            addresses = userCard.addresses?.mapNotNull { it?.address }
        )).let {
            // An empty card becomes null, as in the other detail builders.
            if (!it.isEmpty()) it else null
        }

    /**
     * A non-connected user shows only social networks. Email, phones, website and addresses are
     * passed as null.
     */
    private fun buildPublicUserInfo(userInfo: PublicUser): DetailSectionItem? =
        (detailsCardGenerator.generate(
            socialNetworks = userInfo.socialNetworks?.filterNotNull()?.map {
                it.socialNetwork
            },
            email = null,
            phoneNumbers = null,
            website = null,
            addresses = null
        )).let {
            if (!it.isEmpty()) it else null
        }

    /**
     * Returns the self details card marked editable, paired with the data that pre-fills the
     * profile editor. Unlike the other detail builders, this card is kept even when it is empty.
     */
    private fun buildSelfUserInfo(
        userInfo: SelfUser,
        selfCustomFields: SelfCustomFields?
    ): Pair<DetailSectionItem?, EditableProfile> {
        val person = userInfo.publicUser.publicPerson
        val publicUser = userInfo.publicUser
        val socialNetworks = userInfo.publicUser.socialNetworks?.filterNotNull()?.map {
            it.socialNetwork
        }
        // Null entries and numbers without a formatted value are dropped.
        val phoneNumbers = userInfo.phoneNumbers?.filterNotNull()?.mapNotNull {
            it.formattedNumber
        }
        val addresses = userInfo.addresses?.filterNotNull()?.map { it.address }
        val detailSectionItems = detailsCardGenerator.generate(
            socialNetworks = socialNetworks,
            email = userInfo.email,
            phoneNumbers = phoneNumbers,
            website = userInfo.websiteUrl,
            addresses = addresses
        ).copy(isEditable = true)

        val customFieldsData = selfCustomFields?.customFieldsData
        // The field map is built only when both the self fields and their data are present. Fields
        // are grouped with showEventInfo set to true, and the map is tied to the event's id, name
        // and logo.
        val customFieldMap: ProfileFieldMap? =
            if (selfCustomFields == null || customFieldsData == null) null
            else ProfileFieldMap(
                eventInfo = ProfileEventInfo(
                    id = selfCustomFields.eventId,
                    name = selfCustomFields.eventName,
                    imageUrl = customFieldsData.eventLogo
                ),
                fieldMap = peopleCustomFieldsGenerator.groupCustomFields(
                    fields = customFieldsData.fields,
                    showEventInfo = true
                )
            )

        // The social links for the editor are taken from the details card's chips rather than from
        // the raw list.
        return detailSectionItems to EditableProfile(
            firstName = person?.firstName ?: "",
            lastName = person?.lastName ?: "",
            email = userInfo.email,
            pictureUrl = person?.photoUrl,
            jobTitle = person?.jobTitle,
            organization = person?.organization,
            biography = publicUser.biography,
            socialLinks = detailSectionItems.chips,
            cellPhone = userInfo.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber,
            workPhone = userInfo.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber,
            websiteUrl = userInfo.websiteUrl,
            addressInfo = addresses?.firstOrNull()?.let {
                AddressMapper.map(it)
            },
            customFieldMap = customFieldMap
        )
    }

    /**
     * Returns null when the user has no commonConnections field or when no node carries basic user
     * info.
     */
    private fun buildCommonConnections(user: PublicUser): CommonConnectionsSection? {
        val result = user.commonConnections ?: return null
        val items = result.nodes?.filterNotNull()?.mapNotNull { userNode ->
            userNode.basicUserInfo?.let { basicUserInfo ->
                PersonListItem.Content(simpleUserConverter.map(basicUserInfo))
            }
        }?.let { TextNormalizer.nullIfEmpty(it) } ?: return null
        // The total comes from page info and falls back to 0. It can be larger than the list
        // shown; for example, 3 loaded items with totalEdges 40 pass 40.
        return CommonConnectionsSection(
            ConnectionsList(
                R.string.common_connections_title,
                items,
                result.pageInfo?.pageInfo?.totalEdges ?: 0
            )
        )
    }

    /**
     * The rate prompt is resolved from the profile's past meetings, using an empty list when there
     * are none, and from the current meeting state.
     */
    private suspend fun attachMeetingCards(
        eventPersonId: String,
        personProfile: PersonProfile,
        userMeetingData: PersonMeetingState,
    ): PersonProfile {
        val ratePrompt = meetingRatePromptResolver.resolve(
            personProfile.pastMeetingsToShow ?: emptyList(), userMeetingData
        )

        // Idle adds no card. AvailableSlots appends one meeting card. FutureMeetings appends one
        // booked-meeting card per meeting, each converted with the state's event id. Every branch
        // stores the state and the rate prompt on the profile.
        return when (userMeetingData) {
            PersonMeetingState.Idle -> personProfile.copy(
                displayMeetingFeedbackHint = ratePrompt,
                userMeetingData = userMeetingData
            )
            is PersonMeetingState.AvailableSlots -> personProfile.addCard(
                MeetingCardWrapper(userMeetingData.meetingCard)
            ).copy(displayMeetingFeedbackHint = ratePrompt, userMeetingData = userMeetingData)
            is PersonMeetingState.FutureMeetings -> personProfile.addCards(
                userMeetingData.futureMeetings.map {
                    BookedMeetingCardWrapper(
                        userProfileBookedMeetingConverter.convert(
                            userMeetingData.eventId,
                            it,
                            eventPersonId
                        )
                    )
                }
            ).copy(displayMeetingFeedbackHint = ratePrompt, userMeetingData = userMeetingData)
        }
    }
}
