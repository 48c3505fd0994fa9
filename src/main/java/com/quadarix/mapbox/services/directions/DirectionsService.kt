/*
 * Asks the Mapbox Directions API for a route between two points and reports it to an
 * OnRouteResultListener. query builds the request URL from the template, the profile chosen from
 * the travel mode and any stored driving times. fetch runs the request on a new thread through the
 * shared HttpClient, and handleResponse parses the body with Gson and converts it to an MPRoute.
 * Except for the TRANSIT rejection, the listener is called on that background thread. Call
 * setArrivalTime or setDepartureTime before query for the times to be sent.
 */
package com.quadarix.mapbox.services.directions

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPDirectionsConfig
import com.quadarix.core.MPDirectionsServiceExternalInterface
import com.quadarix.core.MPPoint
import com.quadarix.core.MPUriTemplate
import com.quadarix.core.OnRouteResultListener
import com.quadarix.core.errors.MIError
import com.quadarix.mapbox.services.HttpClient
import com.quadarix.mapbox.services.HttpResultListener
import com.quadarix.mapbox.services.directions.data.RouteResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.HttpURLConnection
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DirectionsService(private val mApiKey: String) : MPDirectionsServiceExternalInterface {

    private val tag = "DirectionsService"

    /**
     * formatter lives in the companion object, so every new instance sets the shared formatter to
     * UTC again. Sent times are therefore UTC clock times.
     */
    init {
        val utc = TimeZone.getTimeZone("UTC")
        formatter.timeZone = utc
    }

    /**
     * MPUriTemplate.generate fills {profile} and {coordinates}, and query then appends its
     * parameters after the trailing '?'.
     */
    val URL_TEMPLATE = "https://api.mapbox.com/directions/v5/{profile}/{coordinates}?"
    private var client: OkHttpClient? = null

    /**
     * query overwrites this on every call, so the default only holds until the first query.
     */
    var selectedProfile: String = PROFILE_DRIVING
    /**
     * An empty string means the parameter is left out of the URL. Use the setters to fill it in
     * the formatter's pattern.
     */
    var arrivalTime: String = ""
    var departureTime: String = ""

    private fun handleResponse(
        content: String?,
        responseStatus: Int,
        listener: OnRouteResultListener
    ) {
        var routeResponse: RouteResponse? = null

        // A non-200 status, a null body or an empty body skips parsing. The listener then gets a
        // null route and a null error.
        if (responseStatus == HttpURLConnection.HTTP_OK && !content.isNullOrEmpty()) {
            try {
                routeResponse = Gson().fromJson<RouteResponse>(content, RouteResponse::class.java)
            } catch (e: JsonSyntaxException) {
                // If the JSON is malformed, error 3009 is reported with the parser's message. When
                // that message is null, the error passed is null as well.
                listener.onRouteResult(null, e.message?.let {
                    MIError(
                        3009,
                        it
                    )
                })
                return
            }
        }

        listener.onRouteResult(route = routeResponse?.toMPRoute(), error = null)
    }

    /**
     * This is for testing
     */
    @VisibleForTesting
    fun testHandleResponse(
        content: String?,
        status: Int,
        listener: OnRouteResultListener,
    ) {
        this.handleResponse(content, status, listener)
    }

    override fun query(origin: MPPoint, destination: MPPoint, mpDirectionsConfig: MPDirectionsConfig, listener: OnRouteResultListener) {

        val template = MPUriTemplate(URL_TEMPLATE)
        val arguments: MutableMap<String, String> = HashMap()
        val locations: MutableList<MPPoint> = ArrayList()
        // Origin comes first and destination second, which is the order the API reads them. For
        // example, (lng 12.5, lat 55.7) then (lng 13, lat 56) gives
        // "12.50000000,55.70000000;13.00000000,56.00000000".
        locations.addAll(Collections.singletonList(origin))
        locations.addAll(Collections.singletonList(destination))

        val coordinates = StringBuilder()

        coordinates.append(formatCoordinate(locations[0].lng, locations[0].lat))

        for (i in 1 until locations.size) {
            coordinates.append(";").append(formatCoordinate(locations[i].lng, locations[i].lat))
        }

        arguments["coordinates"] = coordinates.toString()

        // TRANSIT returns error 3006 before any request is made, and the listener is called
        // synchronously on the caller's thread.
        if (mpDirectionsConfig.travelMode == "TRANSIT") {
            listener.onRouteResult(null, MIError(3006))
            return
        }

        // Any value other than DRIVING or BICYCLING, including unknown modes, falls back to the
        // walking profile.
        val travelMode = when (mpDirectionsConfig.travelMode) {
            "DRIVING" -> PROFILE_DRIVING
            "BICYCLING" -> PROFILE_CYCLING
            else -> PROFILE_WALKING
        }

        selectedProfile = travelMode

        arguments["profile"] = travelMode

        val url = StringBuilder()
        url.append(template.generate(arguments))
        url.append("&language=").append("en")
        url.append("&geometries=").append("geojson")
        url.append("&overview=").append("simplified")
        url.append("&steps=").append("true")
        url.append("&access_token=").append(mApiKey)

        // arrive_by and depart_at are only appended for the plain driving profile. For walking and
        // cycling the stored times are ignored.
        if (selectedProfile == PROFILE_DRIVING) {
            if (arrivalTime.isNotEmpty()) {
                url.append("&arrive_by=").append(arrivalTime)
            }

            if (departureTime.isNotEmpty()) {
                url.append("&depart_at=").append(departureTime)
            }
        }

        if (selectedProfile == PROFILE_DRIVING_TRAFFIC) {
            if (departureTime.isNotEmpty()) {
                url.append("&depart_at=").append(departureTime)
            }
        }

        fetch(url.toString(), object : HttpResultListener {
            override fun onResult(result: String?, responseStatus: Int) {
                handleResponse(content = result, responseStatus = responseStatus, listener)
            }
        })
    }

    /**
     * The time is stored as text at minute precision in UTC, using the pattern yyyy-MM-dd'T'HH:mm.
     */
    fun setArrivalTime(arrival: Date) {
        arrivalTime = formatter.format(arrival)
    }

    fun setDepartureTime(departure: Date) {
        departureTime = formatter.format(departure)
    }

    private fun fetch(url: String, listener: HttpResultListener) {
        // Reading the property builds the shared client on first use, and later reads reuse it.
        client = HttpClient.client

        val request = Request.Builder()
            .url(url)
            .build()

        // Each request gets its own thread, because execute blocks until the response arrives or
        // the timeout passes.
        Thread {
            run {
                try {
                    client?.newCall(request)?.execute().use { it ->
                        if (it != null) {
                            // The query string holds the access token, so only the part before it is logged
                            MPDebugLog.LogI(tag, "Response from: ${it.request.url.toString().substringBefore('?')} ResponseCode : ${it.code}")
                            // The body can be read only once. use closes the response after the
                            // listener returns.
                            val body = it.body?.string()
                            listener.onResult(result = body, responseStatus = it.code)
                        }
                    }
                } catch (e: IOException) {
                    // No response (no network, a timeout): answered like a failed status, without a body.
                    listener.onResult(result = null, responseStatus = 0)
                }
            }
        }.start()
    }

    /**
     * Locale.ROOT keeps '.' as the decimal separator on every device locale, so the comma between
     * longitude and latitude stays unambiguous.
     */
    private fun formatCoordinate(lng: Double, lat: Double): String {
        return String.format(
            Locale.ROOT, "%.8f,%.8f",
            lng, lat
        )
    }

    companion object {
        /**
         * This one instance is shared by all DirectionsService objects. Its pattern has no seconds
         * and no zone suffix.
         */
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")

        /**
         * Each profile is inserted as path segments in place of {profile} in URL_TEMPLATE.
         */
        val PROFILE_DRIVING_TRAFFIC = "mapbox/driving-traffic"
        val PROFILE_DRIVING = "mapbox/driving"
        val PROFILE_WALKING = "mapbox/walking"
        val PROFILE_CYCLING = "mapbox/cycling"
    }
}
