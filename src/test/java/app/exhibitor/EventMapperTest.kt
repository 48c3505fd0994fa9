/*
 * Checks that EventMapper turns an EventQuery into EventDomainData and that the basic-info
 * converter builds BasicEventData. event assembles a complete query from shared settings, views
 * and one user term, and lets each test vary ads, latitude, person and ticket types. Results are
 * compared as whole data objects or through single fields.
 */
package app.exhibitor

import app.eventview.EventView
import app.fixtures.Api
import app.registration.RegistrationData
import app.registration.RegistrationType
import app.userterms.UserTermData
import app.userterms.UserTermResponseData
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.EventAdvertisementFragment
import com.dravono.apps.android.coreapi.fragment.EventAdvertisementWithExhibitorFragment
import com.dravono.apps.android.coreapi.fragment.EventAdvertisementWithRedirectUrlFragment
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.EventViewFragment
import com.dravono.apps.android.coreapi.fragment.RegistrationSettings
import com.dravono.apps.android.coreapi.fragment.UserTerm
import com.dravono.apps.android.coreapi.fragment.UserTermResponse
import com.dravono.apps.android.coreapi.type.Core_EventRegistrationTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventViewTypeEnum
import com.dravono.apps.core.data.db.room.model.event.EventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventMapperTest {

    /**
     * External registration, switched on, with a URL. It is expected back as RegistrationData
     * holding the same three values.
     */
    private val settings = RegistrationSettings(Core_EventRegistrationTypeEnum.EXTERNAL, true, "https://example.org/register")
    /**
     * The UNKNOWN__ view exists to be dropped. Only v1 appears in any expected view list.
     */
    private val views = listOf(
        EventViewFragment("v1", "Exhibitors", Core_EventViewTypeEnum.EXHIBITORS),
        EventViewFragment("v2", "Later", Core_EventViewTypeEnum.UNKNOWN__),
    )
    /**
     * The two ad shapes: one that points at exhibitor e1, and one that redirects to a URL.
     */
    private val exhibitorAd = EventAdvertisementWithExhibitorFragment("a1", "ad1.png", EventAdvertisementWithExhibitorFragment.Exhibitor("e1"))
    private val redirectAd = EventAdvertisementWithRedirectUrlFragment("a2", "ad2.png", "https://example.org")

    /**
     * Longitude is always 2.35 and the address never changes. Ads, latitude, person and ticket
     * types default to null.
     */
    private fun event(
        ads: List<EventAdvertisementFragment>? = null,
        latitude: Double? = null,
        person: EventQuery.EventPerson? = null,
        ticketTypes: List<EventQuery.TicketType>? = null,
    ) = EventQuery.Data(EventQuery.Event(
        "ev1", "Expo", "Europe/Paris", Core_EventTypeEnum.HYBRID, "expo", EventQuery.UserStatus(isAdmin = false, isAttending = true),
        EventQuery.Address(AddressFragment("1 Main St", "75001", "Paris", "France")), latitude, 2.35,
        EventQuery.RegistrationSettings(settings), ticketTypes, EventQuery.Contents(views.map { EventQuery.View(it) }),
        ads?.map { EventQuery.Advertisement(it) },
        listOf(EventQuery.UserTermsAndCondition(UserTerm("t1", "Terms", null, true))), person,
    ))

    @Test
    fun eventQueryBecomesEventDomainData() {
        val data = event(
            ads = listOf(EventAdvertisementFragment(exhibitorAd, null), EventAdvertisementFragment(null, redirectAd), EventAdvertisementFragment(null, null)),
            latitude = 48.85,
            person = EventQuery.EventPerson(EventQuery.UserTermAndConditionsResponse(listOf(EventQuery.Response(UserTermResponse("t1", true))))),
            ticketTypes = listOf(EventQuery.TicketType("a"), EventQuery.TicketType("b")),
        )

        val domain = Api.graph.eventMapper.convertEvent(data)

        // The address parts are joined as street, postcode and city, then country. Coordinates
        // come back as floats. Two ticket types give ticketTypesSize 2.
        assertEquals(
            EventDomainData(
                id = "ev1", title = "Expo", timezoneId = "Europe/Paris", type = EventType.HYBRID, slug = "expo",
                userStatus = UserStatus(isAdmin = false, isAttending = true),
                location = EventLocation("1 Main St, 75001 Paris, France", Coordinates(longitude = 2.35f, latitude = 48.85f)),
                registrationSettings = RegistrationData(RegistrationType.EXTERNAL, true, "https://example.org/register"),
                ticketTypesSize = 2,
                views = listOf(EventView("v1", "Exhibitors", EventView.Type.EXHIBITORS)),
                advertisements = listOf(ExhibitorAdvertisement("a1", "e1", "ad1.png"), RedirectAdvertisement("a2", "ad2.png", "https://example.org")),
                userTermsList = listOf(UserTermData("t1", "Terms", null, true)),
                userTermAndConditionRespond = listOf(UserTermResponseData("t1", true)),
            ),
            domain,
        )
    }

    @Test
    fun missingOptionalPartsGiveEmptyValues() {
        // Here ads, ticket types and latitude are all null, and the person has no term responses.
        val domain = Api.graph.eventMapper.convertEvent(event(person = EventQuery.EventPerson(null)))

        // Null lists from the query become a zero count or empty lists, never null.
        assertEquals(0, domain.ticketTypesSize)
        assertEquals(emptyList<Advertisement>(), domain.advertisements)
        assertEquals(emptyList<UserTermResponseData>(), domain.userTermAndConditionRespond)
        // Without a latitude, coordinates are dropped entirely, even though a longitude is set.
        assertNull("no coordinates without a latitude", domain.location.coordinates)
    }

    @Test
    fun anAdWithBothFragmentsOpensTheExhibitor() {
        // The ad carries both an exhibitor fragment and a redirect fragment.
        val ad = Api.graph.eventMapper.convertEvent(event(ads = listOf(EventAdvertisementFragment(exhibitorAd, redirectAd)))).advertisements

        // The exhibitor fragment wins, so the ad opens the exhibitor and the redirect is ignored.
        assertEquals(listOf(ExhibitorAdvertisement("a1", "e1", "ad1.png")), ad)
    }

    @Test
    fun eventBasicInfoBecomesBasicEventData() {
        // Every positional value, the nulls included, is expected at the same position in
        // BasicEventData.
        val info = EventBasicInfo(
            "ev1", "Expo", Api.start, Api.start.plusDays(2), "banner", Core_EventTypeEnum.VIRTUAL, null, "expo", null,
            EventBasicInfo.RegistrationSettings(settings), EventBasicInfo.Contents(views.map { EventBasicInfo.View(it) }),
        )

        val data = Api.graph.eventBasicInfoConverter.convert(info)

        // The basic-info path also drops the UNKNOWN__ view and maps the registration settings the
        // same way.
        assertEquals(
            BasicEventData(
                "ev1", "Expo", Api.start, Api.start.plusDays(2), "banner", EventType.VIRTUAL, null, "expo", null,
                RegistrationData(RegistrationType.EXTERNAL, true, "https://example.org/register"),
                listOf(EventView("v1", "Exhibitors", EventView.Type.EXHIBITORS)),
            ),
            data,
        )
    }
}
