/*
 * Tests how DirectionsService parses a routing response, its refusal of transit and its answer
 * when the network is unreachable, plus the rounding in Utils. Responses are fed straight into
 * testHandleResponse, so parsing is checked without HTTP. Every result the listener gets is
 * recorded in order as a route and error pair.
 */
package com.quadarix.mapbox.services

import com.quadarix.core.MPDirectionsConfig
import com.quadarix.core.MPPoint
import com.quadarix.core.MPRoute
import com.quadarix.core.OnRouteResultListener
import com.quadarix.core.errors.MIError
import com.quadarix.mapbox.services.directions.DirectionsService
import okhttp3.Dns
import okhttp3.OkHttpClient
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectionsServiceTest {
    private val results = mutableListOf<Pair<MPRoute?, MIError?>>()
    private val listener = object : OnRouteResultListener {
        override fun onRouteResult(route: MPRoute?, error: MIError?) { results.add(route to error) }
    }
    private val service = DirectionsService("token")

    @Test
    fun responseBecomesRouteAndItsFaultsBecomeErrors() {
        // Step locations are [lng, lat], so the leg's end latitude 55.66 comes from the second
        // number of the last step; the distance 120.5 is expected back as 120.
        val body = """{"code":"Ok","routes":[{"distance":120.5,"duration":90,"legs":[{"distance":120.5,"duration":90,
            "steps":[{"maneuver":{"location":[12.54,55.65]}},{"maneuver":{"location":[12.55,55.66]}}]}]}]}"""
        service.testHandleResponse(body, 200, listener)
        // Malformed JSON with status 200 gives error code 3009 and no route, while a 404 gives
        // neither a route nor an error.
        service.testHandleResponse("{not json", 200, listener)
        service.testHandleResponse(body, 404, listener)

        val route = results[0].first!!
        assertEquals(1, route.legs.size)
        assertEquals(55.66, route.legs[0].end.lat, 0.0)
        assertEquals(120, route.distance)
        assertEquals(3009, results[1].second!!.code)
        assertNull(results[1].first)
        assertEquals(null to null, results[2])
    }

    @Test
    fun transitIsRefusedBeforeAnyRequest() {
        // The listener is called exactly once, with code 3006, before query returns.
        service.query(MPPoint(55.65, 12.54), MPPoint(55.66, 12.55), MPDirectionsConfig("TRANSIT"), listener)
        assertEquals(3006, results.single().second!!.code)
    }

    @Test
    fun offlineQueryStillAnswersTheListener() {
        // HttpClient's private client field is static, as set(null, ...) needs. Swapping in a
        // client whose DNS lookup always fails makes the request fail without a network; null is
        // written back once the query has started, and the latch waits up to five seconds for the
        // answer.
        val client = HttpClient::class.java.getDeclaredField("client").apply { isAccessible = true }
        client.set(null, OkHttpClient.Builder().dns(object : Dns { override fun lookup(hostname: String) = throw UnknownHostException(hostname) }).build())
        val answered = CountDownLatch(1)
        service.query(MPPoint(55.65, 12.54), MPPoint(55.66, 12.55), MPDirectionsConfig("WALKING"), object : OnRouteResultListener {
            override fun onRouteResult(route: MPRoute?, error: MIError?) { answered.countDown() }
        })
        client.set(null, null)
        assertTrue(answered.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun utilsFormatDistanceAndTimeRounded() {
        // 12.6 rounds to 13 m, and 61.5 seconds rounds to 62 sec, still shown in seconds past one
        // minute.
        assertEquals("13 m", Utils.distanceToString(12.6))
        assertEquals("62 sec", Utils.timeToString(61.5))
    }
}
