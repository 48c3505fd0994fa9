/*
 * Builds AppConfigRepository on the preferences, backend and schedulers that TestGraph supplies,
 * and checks the stored configuration. The constructor alone fetches and stores it, since
 * preferences.appConfig is read right after construction. Once the backend is offline, the stored
 * copy still answers, while a remote fetch fails. Event and community ids are kept only when the
 * backend holds exactly one of each.
 */
package com.dravono.apps.core.data

import android.graphics.Color
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest : TestGraph() {

    @Test
    fun fetchesStoresAndStreamsTheConfigThenServesItFromPreferences() {
        val repository = AppConfigRepository(preferences, CoreApiClient(backend), schedulers)
        val stored = preferences.appConfig!!
        assertEquals("app-leap", stored.applicationId)
        assertEquals("ev-1", stored.eventId)
        assertEquals("com-1", stored.communityId)
        assertEquals(Color.parseColor("#1E5AA8"), stored.primaryColorInt)
        repository.getAppConfigStream().test().assertValue(stored)

        // Offline, getAppConfig serves the stored copy and only the remote call fails.
        backend.online = false
        repository.getAppConfig().test().assertValue(stored)
        repository.getAppConfigFromRemote().test().assertError(RuntimeException::class.java)
    }

    @Test
    fun eventAndCommunityAreSetOnlyWhenThereIsExactlyOne() {
        // With a second event and a second community added, neither id can be picked, so both are
        // left null.
        backend.insert("events", JsonObject().apply { addProperty("id", "ev-2") })
        backend.insert("communities", JsonObject().apply { addProperty("id", "com-2") })
        AppConfigRepository(preferences, CoreApiClient(backend), schedulers)
        assertNull(preferences.appConfig!!.eventId)
        assertNull(preferences.appConfig!!.communityId)
    }
}
