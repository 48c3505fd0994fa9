// Stand-in for the event platform's servers (core and chat APIs, sign-in, push registration): one small
// in-memory store seeded from backend.json beside this file. The API-client stand-ins answer from it and
// change it; RealtimeServer pushes the date changes it makes.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Backend(seed: String = loadSeed()) {
    val data: JsonObject = JsonParser.parseString(seed).asJsonObject

    /** The user whose access token the clients send; null when signed out. */
    var signedInUserId: String? = null
    /** False makes every call fail as a lost network would. */
    var online = true
    private val tokens = HashMap<String, String>()
    private val dateListeners = ArrayList<(kind: String, id: String, JsonObject) -> Unit>()
    private var nextId = 1000

    fun rows(table: String): MutableList<JsonObject> =
        (data.getAsJsonArray(table) ?: JsonArray().also { data.add(table, it) }).map { it.asJsonObject }.toMutableList()

    fun row(table: String, id: String): JsonObject? = rows(table).firstOrNull { it.str("id") == id }

    fun need(table: String, id: String): JsonObject = row(table, id) ?: throw BackendException("No $table $id")

    fun insert(table: String, row: JsonObject): JsonObject {
        if (!row.has("id")) row.addProperty("id", newId(table))
        rows(table).let { data.getAsJsonArray(table).add(row) }
        return row
    }

    fun remove(table: String, id: String): Boolean {
        val array = data.getAsJsonArray(table) ?: return false
        val index = array.indexOfFirst { it.asJsonObject.str("id") == id }
        if (index >= 0) array.remove(index)
        return index >= 0
    }

    fun newId(prefix: String) = "$prefix-${nextId++}"

    /** Checks the network and returns the signed-in user's row. */
    fun self(): JsonObject {
        check()
        val id = signedInUserId ?: throw BackendException("Not signed in")
        return need("users", id)
    }

    fun check() {
        if (!online) throw BackendException("Network unreachable")
    }

    /** Signs a user of the seed data in, after ending their other sessions on [reset]; returns (access token, refresh token). */
    fun signIn(key: String, secret: String, reset: Boolean = false): Pair<String, String> {
        check()
        val user = rows("users").firstOrNull { it.str("email") == key && it.str("secret") == secret }
            ?: throw BackendException("Wrong credentials")
        if (reset) tokens.values.removeAll { it == user.str("id") }
        signedInUserId = user.str("id")
        val refresh = newId("refresh")
        tokens[refresh] = user.str("id")!!
        return newId("access") to refresh
    }

    fun signOut(refreshToken: String) {
        check()
        tokens.remove(refreshToken) ?: throw BackendException("Unknown session")
        signedInUserId = null
    }

    /** Moves an object of [kind] (session, liveStream, roundTable) in time and tells the listeners. */
    fun reschedule(kind: String, id: String, startDate: String?, endDate: String?) {
        val row = need("${kind}s", id)
        startDate?.let { row.addProperty("startDate", it) }
        endDate?.let { row.addProperty("endDate", it) }
        dateListeners.forEach { it(kind, id, row) }
    }

    fun onDatesChanged(listener: (kind: String, id: String, JsonObject) -> Unit) {
        dateListeners += listener
    }

    companion object {
        fun loadSeed(): String =
            Backend::class.java.getResourceAsStream("/backend/backend.json")!!.bufferedReader().use { it.readText() }
    }
}

class BackendException(message: String) : RuntimeException(message)

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.int(name: String): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: 0
fun JsonObject.bool(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
fun JsonObject.strings(name: String): List<String> = getAsJsonArray(name)?.map(JsonElement::getAsString).orEmpty()
