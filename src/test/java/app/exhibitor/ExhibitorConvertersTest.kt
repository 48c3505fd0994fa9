/*
 * Checks the exhibitor converters and mappers reached through Api.graph: basic data, list items,
 * details, contact info, product categories, locations and bookmark updates. Each test builds API
 * fragments with the Api helpers and checks the domain results in both event and community scopes.
 * Some tests also check the cases that throw IllegalArgumentException.
 */
package app.exhibitor

import app.converters.ProductCategory
import app.converters.ProductState
import app.exhibitormodel.ExhibitorEventData
import app.exhibitormodel.ExhibitorListItem
import app.fields.Field
import app.fixtures.Api
import app.mapdata.MapData
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.Document
import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementFragment
import com.dravono.apps.android.coreapi.fragment.ExhibitorData as ApiExhibitorData
import com.dravono.apps.android.coreapi.fragment.ExhibitorWithEvent
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.LocationFragment
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.fragment.ProductCategory as ApiProductCategory
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.core.data.model.BookmarkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExhibitorConvertersTest {

    private val graph = Api.graph
    /**
     * A category with no image, shared by the category test below.
     */
    private val category = ApiProductCategory("cat1", "Food", "#ff0000", null)

    @Test
    fun basicExhibitorBecomesExhibitorDataWithItsFirstBoothAndEventBookmark() {
        val converter = graph.basicExhibitorDataConverter

        // withEvent(true, "B12", "C3") gives an event bookmark of true and two booths. Only the
        // first booth, B12, is kept.
        val data = converter.toExhibitorData(Api.exhibitor("e1"), Api.withEvent(true, "B12", "C3"), "ev1")
        // Outside an event the community bookmark is not used. Even bookmarked = true gives
        // Known.Default.
        val withoutEvent = converter.toExhibitorDataWithoutEvent(Api.exhibitor("e1", bookmarked = true), "ev1")

        // The event context holds the event id ev1 and the event-level bookmark. The rest comes
        // from the exhibitor helper's values for e1.
        assertEquals(ExhibitorData("e1", "Exhibitor e1", "About e1", "B12", "Sponsor", "logo-e1", "banner-e1",
            EventContext.ExhibitorContext("ev1", BookmarkState.Known.Value(true))), data)
        assertNull(withoutEvent.booth)
        // Known.Default is kept distinct from Known.Value(false) and from Unknown.
        assertEquals(BookmarkState.Known.Default, withoutEvent.context.bookmarkState)
    }

    @Test
    fun listItemIsWithEventOnlyWhenEventDataIsGiven() {
        val converter = graph.exhibitorListItemConverter

        // With no event data and no event id, the result is a WithoutEvent item that keeps the
        // community bookmark and the community id.
        val plain = converter.convert(Api.exhibitor("e1", bookmarked = true), null, null)
        val inEvent = converter.convert(Api.exhibitor("e1"), Api.withEvent(true), "ev1")

        assertTrue(plain is ExhibitorListItem.WithoutEvent)
        assertEquals(BookmarkState.Known.Value(true), plain.data.bookmarkState)
        assertEquals("c1", plain.data.communityId)
        // Event data without a booth gives a null booth in ExhibitorEventData.
        assertEquals(ExhibitorEventData("ev1", BookmarkState.Known.Value(true), null), (inEvent as ExhibitorListItem.WithEvent).eventData)
        // Event data with a null event id throws, so the two must always be given together.
        assertThrows(IllegalArgumentException::class.java) { converter.convert(Api.exhibitor("e1"), Api.withEvent(false), null) }
    }

    @Test
    fun exhibitorDetailsKeepWhatCanBeShown() {
        // One field has a blank value, and ad a3 has neither a product nor a URL. Both are
        // expected to be dropped.
        val exhibitor = ExhibitorWithEvent(
            fields = listOf(ExhibitorWithEvent.Field(FieldUnion("f1", "Founded", "1999")), ExhibitorWithEvent.Field(FieldUnion("f2", "Staff", " "))),
            documents = listOf(ExhibitorWithEvent.Document(Document("d1", "Brochure", "https://example.org/d1.pdf"))),
            linkedExhibitors = listOf(ExhibitorWithEvent.LinkedExhibitor(Api.eventExhibitor("e2", null))),
            advertisements = listOf(
                ExhibitorWithEvent.Advertisement(ExhibitorAdvertisementFragment("a1", "a1.png", ExhibitorAdvertisementFragment.Product(Api.productWithEvent("p1", true)), null)),
                ExhibitorWithEvent.Advertisement(ExhibitorAdvertisementFragment("a2", "a2.png", null, "https://example.org")),
                ExhibitorWithEvent.Advertisement(ExhibitorAdvertisementFragment("a3", "a3.png", null, null)),
            ),
            locations = listOf(ExhibitorWithEvent.Location("l1", "Hall A")),
            canTalkTo = true,
            isBookmarked = false,
        )
        // The attending flag is true, and the views hold one maps view and one null view. Only v1
        // reaches MapData.
        val event = ExhibitorQuery.Event(ExhibitorQuery.UserStatus(true), ExhibitorQuery.Contents(listOf(ExhibitorQuery.View(MapsEventView("v1", "Map")), ExhibitorQuery.View(null))))

        val details = graph.exhibitorDetailConverter.convert(exhibitor, "ev1", event)
        // Converting the same exhibitor without the event shows which details depend on it.
        val withoutEvent = graph.exhibitorDetailConverter.convert(exhibitor, "ev1", null)

        // f2, with a blank value, is dropped.
        assertEquals(listOf(Field("f1", "Founded", "1999")), details.fields)
        assertEquals("d1", details.documents.single().id)
        assertEquals("e2", details.linkedExhibitors.single().basicExhibitorInfo.id)
        // a3, with neither target, is dropped. The other ads keep their order.
        assertEquals(listOf("a1", "a2"), details.advertisements.map { it.id })
        // A product ad's product takes the event id given to convert.
        assertEquals("ev1", (details.advertisements[0] as ExhibitorProductAdvertisementData).product.eventId)
        assertEquals("https://example.org", (details.advertisements[1] as ExhibitorRedirectAdvertisementData).redirectUrl)
        // Linked exhibitors and locations convert even though the linked exhibitor has no event
        // data.
        assertEquals(listOf(ExhibitorLocation("l1", "Hall A")), details.locations)
        assertEquals(true, details.isAttending)
        assertEquals(MapData(listOf("v1")), details.mapData)
        // isBookmarked false becomes Known.Value(false), not Default.
        assertEquals(BookmarkState.Known.Value(false), details.bookmarkState)
        // Without the event, isAttending and mapData are null instead of taking a default value.
        assertNull(withoutEvent.isAttending)
        assertNull(withoutEvent.mapData)
    }

    @Test
    fun exhibitorInfoKeepsFormattedPhonesAndContacts() {
        val address = AddressFragment("1 Main St", null, "Lyon", null)
        // Two phone entries, one of them null. There is also a website, one social network, HTML
        // content, an address with missing parts, and a banner.
        val data = ApiExhibitorData(
            listOf(ApiExhibitorData.PhoneNumber("+33 1 23"), ApiExhibitorData.PhoneNumber(null)), "https://example.org",
            listOf(ApiExhibitorData.SocialNetwork(SocialNetwork("x", "@expo"))), "<p>Hi</p>", ApiExhibitorData.Address(address), "banner.png",
        )

        val info = graph.exhibitorInfoMapper.convertExhibitor(data)

        // The null phone number is dropped, and only the present one remains.
        assertEquals(listOf("+33 1 23"), info.phoneNumbers)
        assertEquals(listOf(SocialNetwork("x", "@expo")), info.socialNetworks)
        // The address fragment is kept as it is, missing parts included, and not reformatted.
        assertEquals(address, info.address)
        assertEquals("banner.png", info.imageUrl)
        assertEquals("<p>Hi</p>", info.htmlContent)
    }

    @Test
    fun productCategoriesKeepTheReportedCountAndTheEvent() {
        val mapper = graph.exhibitorProductsMapper

        // The category reports a count of 7 but carries one product.
        val community = mapper.convertCategory(ApiExhibitorData.Category(ApiExhibitorData.Category1(category), 7, listOf(ApiExhibitorData.Product(Api.product("p1")))))
        val inEvent = mapper.convertCategoryWithEvent(
            ExhibitorWithEvent.Category(ExhibitorWithEvent.Category1(category), 2,
                listOf(ExhibitorWithEvent.Product(Api.productWithEvent("p1", true, "e1")), ExhibitorWithEvent.Product(Api.productWithEvent("p2", false)))),
            "ev1",
        )

        assertEquals(ProductCategory("cat1", "Food", "#ff0000", null), community.category)
        // productCount keeps the reported 7 instead of counting the products.
        assertEquals(7, community.productCount)
        assertEquals("p1", community.products.single().basicData.id)
        // Every product in the event category takes the event id passed in.
        assertEquals(listOf("ev1", "ev1"), inEvent.products.map(ProductState.ProductWithEvent::eventId))
        // Exhibitor ids come from each product's own event data. Only p1 has e1.
        assertEquals(listOf("e1"), inEvent.products[0].exhibitorsData.map { it.id })
    }

    @Test
    fun locationListsItsExhibitorsAndFailsWithoutEventData() {
        // Exhibitor e1 has event data with booth A1. The copy swaps in e2, which has no event
        // data.
        val location = LocationFragment("l1", "Hall A", null, listOf(LocationFragment.BoothOfExhibitor(Api.eventExhibitor("e1", Api.withEvent(false, "A1")))))
        val broken = location.copy(boothOfExhibitors = listOf(LocationFragment.BoothOfExhibitor(Api.eventExhibitor("e2", null))))

        val data = graph.locationMapper.convertLocation(location, "ev1")

        assertEquals(listOf("A1"), data.exhibitors.map { it.booth })
        // Each exhibitor's context takes the event id passed to convertLocation.
        assertEquals("ev1", data.exhibitors.single().context.eventId)
        // One booth without event data makes the whole location fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { graph.locationMapper.convertLocation(broken, "ev1") }
    }

    @Test
    fun bookmarkUpdateCopiesTheContextWithTheKnownValue() {
        val inEvent = EventContext.ExhibitorContext("ev1", BookmarkState.Unknown)
        val outside = EventContext.EventContextWithoutEvent(BookmarkState.Known.Default)

        // updateBookmark returns a context of the same kind holding Known.Value of the flag, with
        // the event id kept.
        assertEquals(EventContext.ExhibitorContext("ev1", BookmarkState.Known.Value(true)), graph.contextBookmarkUpdater.updateBookmark(true, inEvent))
        assertEquals(EventContext.EventContextWithoutEvent(BookmarkState.Known.Value(false)), graph.contextBookmarkUpdater.updateBookmark(false, outside))
        // The input context keeps Unknown, so the update returns a copy rather than changing the
        // original.
        assertEquals(BookmarkState.Unknown, inEvent.bookmarkState)
    }
}
