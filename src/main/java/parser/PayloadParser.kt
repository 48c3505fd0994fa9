/*
 * Builds Gson once with a ZonedDateTime adapter; parse decodes a payload into the requested class
 * and rejects a null result.
 */
package parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import java.time.ZonedDateTime
import javax.inject.Inject

/** Parses the JSON payloads of realtime updates (dates as ISO-8601 strings). */
class PayloadParser @Inject constructor() {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ZonedDateTime::class.java, JsonDeserializer { json, _, _ -> ZonedDateTime.parse(json.asString) })
        .create()

    /**
     * Gson returns null for an empty payload, which requireNotNull turns into
     * IllegalArgumentException; an unparsable date throws from the adapter.
     */
    fun <R> parse(payload: String, type: Class<R>): R =
        requireNotNull(gson.fromJson(payload, type)) { "Empty payload" }
}
