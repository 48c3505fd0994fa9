/*
 * Builds a stream of meeting state for one person viewed at an event. When the isNotAttending gate
 * holds, it returns a single Idle. Otherwise it looks up the event's timezone setting once and
 * then switches to the repository's meetings stream for that user, event and event person. That
 * stream is wrapped in MeetingDataFlow, whose collector turns each UserMeetings value into a
 * PersonMeetingState with UserMeetingDataConverter, using the same ids and timezone setting.
 */
package com.dravono.apps.feature.people.person.meeting

import com.dravono.apps.core.data.CoreDataRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.model.timezone.TimezoneSetting
import com.dravono.apps.core.data.model.timezone.TimezoneSettingUseCase
import com.dravono.apps.feature.people.person.PersonMeetingState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import usermeetings.UserMeetings

class PersonMeetingDataProvider @Inject constructor(
    private val userRepository: CoreDataRepository,
    private val meetingRepository: MeetingRepository,
    private val sessionManager: SessionManager,
    private val eventsMemoryCache: EventRepository,
    private val userMeetingDataConverter: UserMeetingDataConverter,
    private val getCurrentTimezoneSettingUseCase: TimezoneSettingUseCase,
) {

    // True unless another person is viewed by a logged-in user attending the event
    private fun isNotAttending(userId: String?, eventId: String?) = !(
        userId != null &&
            eventId != null &&
            userId != userRepository.getSelfId() &&
            sessionManager.isLoggedIn() &&
            eventsMemoryCache.getCachedEvent(eventId)?.isAttending == true
        )

    fun observeUserMeetingData(
        userId: String?,
        eventId: String?,
        eventPersonId: String,
    ): Flow<PersonMeetingState> {
        // This else branch is reached only when isNotAttending returns false, which requires
        // userId and eventId to both be non-null, so the requireNotNull calls below do not throw.
        return if (isNotAttending(userId, eventId)) {
            // Emits Idle once and completes; no repository or timezone lookup happens on this
            // path.
            flowOf(PersonMeetingState.Idle)
        } else {
            flow {
                // The timezone lookup runs inside flow, so it happens when the result is collected
                // rather than when observeUserMeetingData is called. Because this flow emits
                // exactly one value, flatMapConcat yields the single inner meetings flow built
                // from it.
                emit(getCurrentTimezoneSettingUseCase.getTimezoneSetting(eventId = requireNotNull(eventId)))
            }.flatMapConcat { timezoneSetting ->
                MeetingDataFlow(
                    flow = meetingRepository.getMeetingsWithUser(
                        userId = requireNotNull(userId),
                        eventId = requireNotNull(eventId),
                        eventPersonId = eventPersonId,
                    ),
                    eventId = eventId,
                    eventPersonId = eventPersonId,
                    timezoneSetting = timezoneSetting,
                )
            }
        }
    }

    /**
     * Adapts the repository stream into PersonMeetingState values, converting every
     * UserMeetings emission with the same event ids and timezone.
     */
    private inner class MeetingDataFlow(
        private val flow: Flow<UserMeetings>,
        private val eventId: String,
        private val eventPersonId: String,
        private val timezoneSetting: TimezoneSetting,
    ) : Flow<PersonMeetingState> {
        override suspend fun collect(collector: FlowCollector<PersonMeetingState>) {
            // Each collection of this flow starts its own collection of the repository flow,
            // routing its values through a fresh MeetingDataCollector that forwards to the
            // downstream collector.
            flow.collect(
                MeetingDataCollector(
                    collector = collector,
                    eventId = eventId,
                    eventPersonId = eventPersonId,
                    timezoneSetting = timezoneSetting,
                ),
            )
        }

        private inner class MeetingDataCollector(
            private val collector: FlowCollector<PersonMeetingState>,
            private val eventId: String,
            private val eventPersonId: String,
            private val timezoneSetting: TimezoneSetting,
        ) : FlowCollector<UserMeetings> {
            override suspend fun emit(value: UserMeetings) {
                // One state is produced per UserMeetings emission, in order. Because
                // collector.emit suspends until downstream handles the value, a slow consumer
                // holds back the repository flow.
                val personMeetingState = userMeetingDataConverter.convert(
                    eventId = eventId,
                    eventPersonId = eventPersonId,
                    userMeetingsData = value,
                    timezoneSetting = timezoneSetting,
                )
                collector.emit(personMeetingState)
            }
        }
    }
}
