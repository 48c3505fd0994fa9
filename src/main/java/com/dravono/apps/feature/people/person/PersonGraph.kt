/*
 * Wires the person screen by hand from AppGraph. personViewModel builds one feedback-hint
 * converter and one past-meeting converter and shares them between the screen factory and the
 * profile provider. personProfileProvider assembles the card generators, permissions, rate prompt
 * and presenter. Each generated factory receives one lambda per dependency, and get() yields the
 * built object. Some helpers, such as ContactConverter, UserStatusGenerator,
 * RateHintStateGenerator and DetailsCardGenerator, are created more than once, so each consumer
 * holds its own instance.
 */
package com.dravono.apps.feature.people.person

import androidx.work.WorkManager
import com.dravono.apps.android.leap.AppGraph
import com.dravono.apps.core.ui.adapter.vh.meeting.BookedMeetingUseCase
import com.dravono.apps.core.ui.adapter.vh.meeting.converters.MeetingViewConverter
import com.dravono.apps.feature.myvisits.meet.MeetingVisitor
import com.dravono.apps.feature.people.person.converters.FeedbackHintConverter
import com.dravono.apps.feature.people.person.converters.ContactConverter
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter
import com.dravono.apps.feature.people.person.converters.ProvideCompositeConverterFactory
import com.dravono.apps.feature.people.person.converters.ProvideConverterFactory
import com.dravono.apps.feature.people.person.generators.DetailsCardFromProfileGenerator
import com.dravono.apps.feature.people.person.generators.RateHintStateGenerator
import com.dravono.apps.feature.people.person.generators.UserStatusGenerator
import com.dravono.apps.feature.people.person.generators.ProvideAggregateGeneratorFactory
import com.dravono.apps.feature.people.person.generators.ProvideGeneratorSetFactory
import com.dravono.apps.feature.people.person.generators.ProvideSimpleGeneratorFactory
import com.dravono.apps.feature.people.person.generators.MeetingButtonStateGenerator
import com.dravono.apps.feature.people.person.generators.DetailsCardGenerator
import com.dravono.apps.feature.people.person.meeting.MeetingRatePromptResolver
import com.dravono.apps.feature.people.person.meeting.PastMeetingsRatePromptResolver
import com.dravono.apps.feature.people.person.meeting.ProvideMeetingPresenterFactory
import company.CompanyDataConverter
import formatting.DateFormatter
import meetingrating.MeetingRatableEvaluator
import naming.SimpleSource
import users.UserDetailsConverter

/** The person screen's view model, built from the app's graph through the checked-in factories. */
fun AppGraph.personViewModel(): PersonViewModel {
    // One converter feeds both the past-meeting rows and the past-meetings rate prompt, so both
    // apply the same rated, not-ratable or hidden rules.
    val feedbackHints = ProvideCompositeConverterFactory.create({ meetingOrganizerChecker }, { MeetingRatableEvaluator() }, { ratingMapper }).get()
    // This same instance goes to the screen factory and, through personProfileProvider, to the
    // card aggregator.
    val pastMeetingConverter = PastMeetingConverter(feedbackHints)
    // The arguments are positional lambdas, so their order must match the factory's parameter
    // order exactly. Swapping two of the same type would still compile.
    return PersonScreenFactory.create(
        { baseDependencies }, { personProfileProvider(pastMeetingConverter, feedbackHints) }, { baseDependencies.adapterContext }, { personAnalyticsTracker },
        { bookmarkProgramUseCase() }, { coreDataRepository }, { notificationRepository }, { exhibitorBookmarkUseCase() },
        { BookedMeetingUseCase(meetingRepository) }, { application.resources }, { WorkManager.getInstance(application) },
        { meetingRepository }, { pastMeetingConverter }, { contactBlock }, { reportUserLinkCreator }, { MeetingVisitor() },
    ).get()
}

/**
 * Builds the presenter that turns a loaded profile into cards. The feedback converter and
 * past-meeting converter come in from personViewModel rather than being rebuilt.
 */
private fun AppGraph.personProfileProvider(pastMeetingConverter: PastMeetingConverter, feedbackHints: FeedbackHintConverter): PersonProfileProvider {
    val resources = application.resources
    // A single permissions object serves both the general card's generator set and the presenter,
    // so restriction and edit rights agree between them.
    val permissions = PersonSessionFactory.create { sessionManager }.get()
    // The customFields instance is shared by the presenter and the generators factory below.
    val customFields = ProvideSimpleGeneratorFactory.create { SimpleSource() }.get()
    // The aggregate generator gets the general-card generator set, a request converter, analytics,
    // dispatchers and the shared past-meeting converter.
    val personCards = ProvideAggregateGeneratorFactory.create(
        { ProvideGeneratorSetFactory.create({ UserStatusGenerator() }, { permissions }, { MeetingButtonStateGenerator() }).get() },
        { ContactConverter(resources) }, { personAnalyticsTracker }, { programDispatcherProvider() }, { pastMeetingConverter },
    ).get()
    // The rate prompt combines the meeting presenter's checks with a resolver over past meetings
    // that uses the shared feedback converter.
    val ratePrompt = MeetingRatePromptResolver(
        ProvideMeetingPresenterFactory.create({ meetingOrganizerChecker }, { ratableMeetingEvaluator }).get(),
        PastMeetingsRatePromptResolver(feedbackHints),
    )
    // These are also positional lambdas. Reordering them silently rewires which dependency fills
    // which parameter.
    return PersonPresenterFactory.create(
        { resources }, { coreDataRepository }, { sessionManager }, { customFields }, { ContactConverter(resources) },
        { exhibitorMapper }, { ProvideConverterFactory.create { CompanyDataConverter() }.get() },
        { EventAccessChecker(eventRepository, sessionManager) }, { basicUserMapper }, { UserStatusGenerator() }, { permissions },
        { MeetingButtonStateGenerator() }, { RateHintStateGenerator() }, { DetailsCardGenerator() }, { personMeetingDataProvider }, { MeetingViewConverter() },
        { ratePrompt }, { eventPersonRepository },
        { PersonGeneratorsFactory.create({ customFields }, { RateHintStateGenerator() }, { personCards }, { DetailsCardFromProfileGenerator(DetailsCardGenerator()) }).get() },
        { DateFormatter() }, { UserDetailsConverter() },
    ).get()
}
