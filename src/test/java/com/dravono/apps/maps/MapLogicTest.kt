/*
 * Tests the map logic helpers one at a time, with the map library loaded under a test key. It
 * covers location search with its limit and bounds filter, external id resolution, level captions,
 * MapLocationTracker lookups, and the route summary texts with DurationFormatter. All of them read
 * the same venue data, so names such as "Booth 12" recur across tests.
 */
package com.dravono.apps.maps

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.maps.logic.ExternalIdDecoder
import com.dravono.apps.maps.logic.ExternalIdMatch
import com.dravono.apps.maps.logic.ExternalIdResolver
import com.dravono.apps.maps.logic.LevelTextCreator
import com.dravono.apps.maps.logic.LocationAliasFormatter
import com.dravono.apps.maps.logic.LocationSearcher
import com.dravono.apps.maps.logic.MapLocationTracker
import com.dravono.apps.core.ui.utils.DurationFormatter
import com.dravono.apps.maps.route.RouteLocation
import com.quadarix.core.MPRoute
import com.quadarix.core.MPRouteLeg
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapLogicTest {
    private val tracker = MapLocationTracker()

    @Before
    fun setUp() = QuadaRix.load(ApplicationProvider.getApplicationContext(), "key", null)

    @Test
    fun searchFindsNamesAndAliasesWithinBoundsUpToTheLimit() {
        val searcher = LocationSearcher(tracker, LocationAliasFormatter())

        // 15 is the result limit, and null bounds means no area filter.
        val booths = searcher.getDataSingle("booth", 15, null).blockingGet()
        assertEquals(listOf("Booth 12", "Booth 14"), booths.map { it.name })
        // floorAndTypeText joins two parts with a bullet.
        assertEquals("B12 \u2022 Robotics stand", booths[0].floorAndTypeText)
        // "robotics" appears in no location name, so this match comes through the alias alone.
        assertEquals(listOf("loc-booth-12"), searcher.getDataSingle("robotics", 15, null).blockingGet().map { it.id })
        assertEquals(1, searcher.getDataSingle("booth", 1, null).blockingGet().size)
        val north = MPLatLngBounds(MPLatLng(55.6513, 12.54), MPLatLng(55.66, 12.55))
        // Bounds keep only the locations inside them; here only Booth 14 remains.
        assertEquals(listOf("Booth 14"), searcher.getDataSingle("booth", 15, north).blockingGet().map { it.name })
        assertNull(searcher.getDataSingle("entrance", 15, null).blockingGet().single().floorAndTypeText)
    }

    @Test
    fun externalIdsResolveByTheirDecodedPrefixAndKeepTheGivenId() {
        val resolver = ExternalIdResolver(ExternalIdDecoder())
        // The prefix is percent-decoded before matching, so "Exhibitor%5Fe1" counts as an
        // exhibitor, yet the match keeps the id exactly as given. MeetingPlace ids count as
        // locations.
        assertEquals(ExternalIdMatch.Exhibitor("Exhibitor%5Fe1"), resolver.resolve("Exhibitor%5Fe1"))
        assertEquals(ExternalIdMatch.Location("Location_l1"), resolver.resolve("Location_l1"))
        assertEquals(ExternalIdMatch.Location("MeetingPlace_7"), resolver.resolve("MeetingPlace_7"))
        assertNull(resolver.resolve("Session_1"))
        // An unknown prefix, a malformed escape and null all give null rather than throwing.
        assertNull(resolver.resolve("Exhibitor_%zz"))
        assertNull(resolver.resolve(null))
    }

    @Test
    fun levelTextPrefersTheFloorNameOverItsIndex() {
        val creator = LevelTextCreator(StringResourceProvider(ApplicationProvider.getApplicationContext()))
        assertEquals("Level Ground floor", creator.create("Ground floor", 0))
        // With no floor name, the index is used instead.
        assertEquals("Level 10", creator.create(null, 10))
    }

    @Test
    fun trackerFindsVenueAndLocationsByTheirIds() {
        assertEquals("venue-hall", tracker.venueById("venue-hall")!!.id)
        assertNull(tracker.venueById("elsewhere"))
        // The first id that resolves wins; "Missing_1" finds nothing and is skipped.
        assertEquals("loc-room-a", tracker.findLocation("HALL", listOf("Missing_1", "Location_loc-1"))!!.locationId)
        assertNull(tracker.findLocation("OTHER", listOf("Location_loc-1")))
        assertEquals(true, tracker.hasMultipleFloors())
    }

    @Test
    fun routeTextsNameBothEndsWithDistanceAndRoundedUpDuration() {
        val strings = StringResourceProvider(ApplicationProvider.getApplicationContext())
        val point = MPLatLng(55.65, 12.54)
        // Distances 40.6 + 80.0 = 120.6 show as "120 m", so the fraction is dropped. Durations 61
        // + 3600 = 3661 s, which is 1 h 1 min 1 s, show as "1 h 2 min" because leftover seconds
        // round the minutes up.
        val route = MPRoute(listOf(MPRouteLeg(point, point, 0, 40.6, 61.0), MPRouteLeg(point, point, 1, 80.0, 3600.0)))
        val texts = RouteDetailsTextsFactory(strings, DurationFormatter()).create(RouteLocation("Entrance"), RouteLocation("Booth 12"), route)
        assertEquals(RouteDetailsTexts("From Entrance", "To Booth 12", "120 m", "1 h 2 min"), texts)
        // In the same way, 121 s (2 min 1 s) rounds up to 3 min.
        assertEquals("3 min", DurationFormatter().format(java.time.Duration.ofSeconds(121)))
    }
}
