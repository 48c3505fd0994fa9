/*
 * Builds EventDomainData from an EventQuery result by copying the simple event fields and handing
 * each nested part to an injected converter. Missing collections from the API become empty lists
 * or a zero count. Entries that a converter maps to null are dropped, so each list field in the
 * result is non-null.
 */
package app.exhibitor

import app.eventview.EventViewDataConverter
import app.userterms.UserTermsDataConverter
import app.userterms.UserTermsResponseDataConverter
import com.dravono.apps.android.coreapi.EventQuery
import javax.inject.Inject

/**
 * Convert [EventQuery.Data] into corresponding [EventDomainData] type
 */
class EventMapper @Inject constructor(
    private val converter: AddressConverter,
    private val eventViewDataConverter: EventViewDataConverter,
    private val registrationSettingsConverter: RegistrationSettingsConverter,
    private val typeConverter: TypeConverter,
    private val eventAdvertisementDataConverter: EventAdvertisementMapper,
    private val userTermsDataConverter: UserTermsDataConverter,
    private val userTermsResponseDataConverter: UserTermsResponseDataConverter,
) {
    /**
     * Reads data.event directly, so the query result must contain an event; userStatus is built
     * only when the API returns one.
     */
    fun convertEvent(data: EventQuery.Data): EventDomainData {
        // Example: a null advertisements field gives an empty list, and three fragments where one
        // matches neither variant give two advertisements; ticketTypesSize is 0 when ticket types
        // are absent.
        return EventDomainData(
            id = data.event.id,
            title = data.event.title,
            timezoneId = data.event.timezone,
            type = typeConverter.convert(data.event.type),
            slug = data.event.slug,
            userStatus = data.event.userStatus?.let { UserStatus(it.isAdmin, it.isAttending) },

            location = converter.convert(
                address = data.event.address?.address,
                latitude = data.event.latitude,
                longitude = data.event.longitude,
            ),
            registrationSettings = registrationSettingsConverter.convert(
                data.event.registrationSettings.registrationSettings,
            ),
            ticketTypesSize = data.event.ticketTypes?.size ?: 0,
            views = data.event.contents.views.mapNotNull { view ->
                eventViewDataConverter.convert(view.eventViewFragment)
            },
            advertisements = data.event.advertisements
                ?.map { it.eventAdvertisementFragment }
                ?.mapNotNull(eventAdvertisementDataConverter::toAdvertisement)
                .orEmpty(),
            userTermsList = data.event.userTermsAndCondition?.map { it.userTerm }
                ?.map(userTermsDataConverter::convert)
                ?: emptyList(),
            userTermAndConditionRespond = data.event.eventPerson?.userTermAndConditionsResponse?.responses?.map {
                // Responses are used only when the event person, its terms response and the
                // response list are all present; otherwise the list is empty.
                it.userTermResponse
            }?.map(userTermsResponseDataConverter::convert) ?: emptyList(),
        )
    }
}
