/*
 * Builds the ordered card list for an event person. It includes the general card from
 * PersonGeneratorSet, an about-me card when the biography has text, and a past-meetings card for
 * detailed persons with history. The result is sorted by view type.
 */
package com.dravono.apps.feature.people.person.generators

import app.program.factory.DispatcherProvider
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.AnalyticsTracker
import com.dravono.apps.feature.people.person.PastMeetingsSection
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.converters.ContactConverter
import com.dravono.apps.feature.people.person.converters.PastMeetingConverter
import person.EventPersonDetailed
import person.EventPersonInfo
import person.EventPersonSimple

/**
 * The cards of an event person's profile: the general card, the biography and, for a detailed
 * person, the past meetings with the viewer.
 */
class AggregateGenerator(
    private val generatorSet: PersonGeneratorSet,
    private val connectionRequestGenerator: ContactConverter,
    private val analytics: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val pastMeetingConverter: PastMeetingConverter,
) {
    suspend fun generate(data: EventPersonInfo): List<PersonCard> {
        val profile = data.profile
        // A null or blank biography such as "  " gives no about-me card. Its second argument is
        // null here.
        val about = profile.biography?.takeIf { it.isNotBlank() }?.let { AboutMeSection(it, null, isEditMode = false) }
        // Simple persons never get past meetings. For detailed ones an empty history gives null,
        // and otherwise each meeting is converted in turn through the suspend converter.
        val pastMeetings = when (data) {
            is EventPersonSimple -> null
            is EventPersonDetailed -> data.meetingsHistory.takeIf { it.isNotEmpty() }
                ?.let { meetings -> PastMeetingsSection(meetings.map { pastMeetingConverter.convert(it) }) }
        }
        // Null cards are dropped. sortedBy is stable, so cards with equal view types keep this
        // order.
        return listOfNotNull(generatorSet.generalSection(profile), about, pastMeetings).sortedBy { it.viewType }
    }
}
