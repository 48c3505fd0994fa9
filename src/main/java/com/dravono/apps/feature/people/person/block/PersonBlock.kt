/*
 * Stores block lists on the device. ContactBlock is the suspend API, PersonBlock keeps one JSON
 * list of blocked ids per signed-in user in a single preferences file, and PersonBlockModule
 * constructs it. Every call runs on the IO dispatcher, and each write reads the whole list,
 * changes it, and writes it back.
 */
package com.dravono.apps.feature.people.person.block

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The people a user blocked, read and written by the person screen. */
interface ContactBlock {
    suspend fun isBlocked(currentUserId: String?, entityId: String): Boolean

    suspend fun blockUser(currentUserId: String?, entityId: String)

    suspend fun unblockUser(currentUserId: String?, entityId: String)
}

/**
 * Keeps each user's blocked ids on the device, as a JSON list in shared preferences keyed by the
 * user id. Without a signed-in user nothing is blocked and nothing is stored.
 */
class PersonBlock(private val gson: Gson, context: Context) : ContactBlock {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun read(userId: String): Set<String> {
        // With no stored entry yet, the result is an empty set.
        val json = preferences.getString(userId, null) ?: return emptySet()
        // The list is stored as JSON and read back into a set, so duplicate ids collapse.
        return gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type).toSet()
    }

    private fun write(userId: String, ids: Set<String>) {
        // apply writes to disk asynchronously, while in-memory reads see the change at once.
        preferences.edit().putString(userId, gson.toJson(ids.toList())).apply()
    }

    override suspend fun isBlocked(currentUserId: String?, entityId: String): Boolean =
        withContext(Dispatchers.IO) { currentUserId != null && entityId in read(currentUserId) }

    override suspend fun blockUser(currentUserId: String?, entityId: String) = withContext(Dispatchers.IO) {
        // Blocking an already-blocked id leaves the set unchanged, so {a} plus a stays {a}. A null
        // user writes nothing.
        if (currentUserId != null) write(currentUserId, read(currentUserId) + entityId)
    }

    override suspend fun unblockUser(currentUserId: String?, entityId: String) = withContext(Dispatchers.IO) {
        // Unblocking an id that was never blocked writes the same list back.
        if (currentUserId != null) write(currentUserId, read(currentUserId) - entityId)
    }

    private companion object {
        /**
         * This is the preferences file name; renaming it would orphan every stored list.
         */
        const val PREFERENCES_NAME = "person_block"
    }
}

/** Creates the block store; ProvideBlockFactory calls it. */
class PersonBlockModule {
    fun createBlock(gson: Gson, context: Context): PersonBlock = PersonBlock(gson, context)
}
