/*
 * Runs the app graph's CoreDataRepository against the backend, mostly signed in as Ada (u-1).
 * Users come back as one of three kinds, self, connection or public, each with its own data.
 * Writes such as connection updates, deletions, bookmarks, round table joins and profile changes
 * go to the server and show up on the repository's observable streams. Contact notes saved through
 * the repository go to the local Room database and are read back from it. The last test checks the
 * errors raised when signed out, when a connection belongs to someone else, when a session is not
 * a round table, and when the backend is offline.
 */
package com.dravono.apps.core.data

import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.data.model.SelfUser
import contact.ConnectionStatus
import entities.ContactInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreDataRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    private val repository = graph.coreDataRepository

    /**
     * Signs in on the backend and sets the session's self user, since the repository reads both.
     */
    private fun signIn() {
        graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
    }

    @Test
    fun usersAreSeenAsSelfConnectionOrPublicWithTheirConnectionsAndCustomFields() {
        signIn()
        // The signed-in user is returned as the self kind, with its phone numbers.
        val self = repository.getUser(repository.getSelfId()!!).blockingFirst().user!!.onCore_SelfUser!!.selfUser
        assertEquals("+33 6 12 34 56 78", self.phoneNumbers!!.single()!!.formattedNumber)
        // u-2 is connected to Ada, so it comes back as a connection with that connection's tags
        // and event.
        val connection = repository.getUser("u-2").blockingFirst().user!!.onCore_ConnectionUser!!.connectionUser
        assertEquals(listOf("buyer"), connection.connection.tags!!.map { it!!.value })
        assertEquals("Harbour Summit 2026", connection.connection.event!!.title)
        // u-4 is not connected, so it comes back as public, with the request it sent to Ada and
        // its exhibitor.
        val public = repository.getUser("u-4").blockingFirst().user!!.onCore_PublicUser!!.publicUser
        assertEquals("rq-3", public.pendingRequests.single().request.onCore_ConnectionRequestReceived!!.baseRequest.id)
        assertEquals("Quay Robotics", public.exhibitorList!!.single()!!.basicExhibitorInfo.name)
        assertEquals("Dock Co", repository.getConnectionData("cn-2").blockingFirst().connection!!.onCore_ConnectionContact!!.connectionContact.publicPerson.organization)
        assertEquals("Port logistics", repository.getSelfCustomFields("ev-1").blockingFirst().customFieldsData!!.fields.single().value)
        // Export gives a vCard URL only for a connected user; for u-4 the result is null.
        assertEquals("https://app.leap.test/vcard/cn-1.vcf", repository.exportContact("u-2").blockingGet())
        assertNull(repository.exportContact("u-4").blockingGet())
    }

    @Test
    fun connectionsAreRatedNotedAndDeletedAndNotesAreKeptOnTheDevice() {
        signIn()
        // Records the connection status changes the repository publishes, which here come only
        // from the deletion.
        val statuses = repository.observeContactTags().test()
        // A rating of 0 comes back as null, so zero clears the rating.
        repository.updateConnection("cn-1", "Call back", listOf("vip")).andThen(repository.qualifyUser("cn-1", 0f)).blockingAwait()
        val connection = repository.getConnectionData("cn-1").blockingFirst().connection!!.onCore_ConnectionUser!!.connectionUser.connection
        assertEquals(listOf("Call back", null, "vip"), listOf(connection.note, connection.rating, connection.tags!!.single()!!.value))

        // Deleting takes the user id and turns u-2 back into a public user.
        repository.deleteConnection("u-2").blockingAwait()
        assertNotNull(repository.getUser("u-2").blockingFirst().user!!.onCore_PublicUser)
        // Exactly one status change is published, marking u-2 as not connected.
        assertEquals(ConnectionStatus.NOT_CONNECTED, statuses.values().single().newPersonStatus)

        // The note is written to Room on the io scheduler and read back from there.
        repository.saveContactInfo(ContactInfo("cn-2", 3.0, "Later", listOf("pilot"))).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("Later", repository.getContactInfo("cn-2").subscribeOn(Schedulers.io()).blockingGet()!!.note)
    }

    @Test
    fun bookmarksRoundTablesAndLanguageChangeTheServerAndArePublished() {
        signIn()
        val bookmarks = repository.observeProgramBookmarks().test()
        val changes = repository.observeProgramChanges().test()
        repository.toggleProgramBookmark("ses-1", "ev-1").blockingGet()
        repository.toggleProgramBookmark("ses-1", "ev-1").blockingGet()
        // ses-1 starts bookmarked, so the first toggle publishes false and the second true.
        bookmarks.assertValues("ses-1" to false, "ses-1" to true)

        val room = repository.joinRoundtableRoom("ses-2").blockingGet()
        // Joining the same round table twice gives the same session.
        assertEquals(room.sessionId, repository.joinRoundtableRoom("ses-2").blockingGet().sessionId)
        assertEquals("u-1", room.identity)
        // Each join publishes a change for ses-2, so two joins give two entries.
        assertEquals(listOf("ses-2", "ses-2"), changes.values().map { it.id })

        // The new language is sent to the server and read back from the self user.
        repository.updateProfile(Core_UserInput(Optional.present(Core_LanguageEnum.FR))).blockingAwait()
        assertEquals(Core_LanguageEnum.FR, repository.getUser("u-1").blockingFirst().user!!.onCore_SelfUser!!.selfUser.language)
    }

    @Test
    fun callsFailOfflineSignedOutOrForOthersConnections() {
        // Before signIn the server refuses the bookmark.
        repository.toggleProgramBookmark("ses-1", "ev-1").test().assertError { it.message == "Not signed in" }
        signIn()
        // cn-3 is not one of Ada's connections.
        repository.getConnectionData("cn-3").test().assertError { it.message == "No connection cn-3" }
        // ses-1 is a plain session, not a round table.
        repository.joinRoundtableRoom("ses-1").test().assertError { it.message == "Not a round table" }
        graph.backend.online = false
        repository.getUser("u-2").test().assertError { it.message == "Network unreachable" }
        // Offline, both reads and writes fail with the network error.
        repository.deleteConnection("u-2").test().assertError { it.message == "Network unreachable" }
    }
}
