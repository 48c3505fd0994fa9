/*
 * Runs the app graph's ChatRepository against the backend, signed in as Ada (u-1), with Bo as u-2
 * in the owned channel ch-2. Before each test the io scheduler is swapped for trampoline, so Rx
 * work meant for background threads runs at once on the calling thread; it is reset afterwards.
 * Messages from Bo go straight through the chat client with his user id, so the repository's
 * streams see them as someone else's. The tests cover public and owned channels, messages and
 * their updates, unread counts, video call rooms, file uploads and the failures for a missing
 * user, a negative page and no network.
 */
package com.dravono.apps.core.data

import android.net.Uri
import android.webkit.MimeTypeMap
import backend.str
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.MessageFileInput
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.data.model.SelfUser
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import upload.MaxUploadSizeException

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    private val graph = ApplicationProvider.getApplicationContext<LeapApplication>().graph
    /**
     * Read from the graph on every use rather than held.
     */
    private val client get() = graph.chatApiClient
    /**
     * Built on first use inside a test, after signIn has switched the io scheduler and set the
     * self user.
     */
    private val repository by lazy { graph.chatRepository }

    @Before
    fun signIn() {
        // Trampoline runs subscribeOn(Schedulers.io()) work on the caller's thread, so blockingGet
        // and test() see results without waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        graph.backend.signIn("ada@leap.test", "harbour")
        graph.sessionManager.safeSelfUser = SelfUser("u-1", "Ada", "Moreau", "ada@leap.test")
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * Sends through the client with Bo's id, not through the repository, which always acts as the
     * signed-in user.
     */
    private fun asBo(text: String) = client.sendMessage(CreateMessageInput("ch-2", Optional.Present(text)), "u-2").blockingGet().sendMessage

    @Test
    fun findsPublicChannelsOfASessionAndPagesOwnChannels() {
        // Session ses-1 has the single public channel ch-1.
        assertEquals(listOf("ch-1"), repository.getPublicChannels("ses-1", "ev-1").blockingFirst().publicChannels.map { it.channel.channelFragment.id })
        val discussion = repository.getLivestreamDiscussion("ses-1", "ev-1").blockingFirst()
        assertEquals("ch-1" to null, discussion.channelId to discussion.channelUserId)
        // A session with no discussion gives an empty stream that completes instead of failing.
        repository.getLivestreamDiscussion("ses-2", "ev-1").test().assertNoValues().assertComplete()

        val info = repository.getPublicChannelDetails("u-1", "ch-1").blockingFirst()
        assertEquals(listOf("ses-1"), info.relatedPlannings.map { it.id })
        assertEquals("Harbour Summit 2026" to "ev-1", info.eventTitle to info.eventId)

        val page = repository.getMyChannels(0).blockingFirst()
        // Page 0 of the owned channels holds ch-2 with one unread message.
        assertEquals(listOf("ch-2" to 1), page.elements.map { it.channelId to it.unreadCount })
        // One channel in total on one page.
        assertEquals(1 to 1, page.count to page.lastPage)
        assertEquals(listOf("u-1", "u-2"), repository.getOwnedChannelDetails("ch-2").blockingFirst().userIds)
    }

    @Test
    fun joinsAndLeavesAPublicChannel() {
        // Records the owned-channel list each time it changes, here after the join and after the
        // leave.
        val activity = repository.observeMyChannels().test()
        repository.joinChannel("ch-1").blockingAwait()
        val joined = repository.getMyChannels(0).blockingFirst().elements.single { it.channelId == "ch-1" }
        // Leaving takes the membership's id, not the channel id, so the membership is looked up
        // from the list first.
        repository.leaveChannel(joined.id).blockingAwait()

        assertEquals(listOf(listOf("ch-2", "ch-1"), listOf("ch-2")), activity.values().map { list -> list.map { it.channelId } })
        // ch-2 is owned, not public, so it cannot be joined.
        repository.joinChannel("ch-2").test().assertError { it.message == "No public channel ch-2" }
    }

    @Test
    fun sendsReactsVotesAndDeletesMessages() {
        val new = repository.observeNewMessages("ch-2").test()
        val updates = repository.observeMessageUpdates("ch-2").test()
        val sent = repository.sendTextMessage("ch-2", "Hi Bo", emptyList()).blockingGet().sendMessage
        val question = repository.sendQuestionMessage("ch-2", "When?", emptyList()).blockingGet().sendMessage
        assertEquals(MessageType.TEXT to MessageType.QUESTION, sent.messageType to question.messageType)

        // Together with the removal, vote and delete this makes four updates on ch-2, and only the
        // first still has the reaction.
        repository.addReaction(sent.id, "👍").blockingGet()
        repository.removeReaction(sent.id, "👍").blockingGet()
        assertEquals(1, repository.voteOnMessage(sent.id, VoteState.UP).blockingGet().voteCount)
        // deleteMessages returns the changed messages; one id gives one message.
        val deleted = repository.deleteMessages(sent.id).blockingGet().single()

        assertEquals(listOf("Hi Bo", "When?"), new.values().map { it.content })
        assertEquals(listOf(listOf("👍"), emptyList(), emptyList(), emptyList()), updates.values().map { m -> m.reactions.map { it.reaction } })
        // A deleted message keeps its id but loses its content.
        assertEquals(true to null, deleted.deleted to deleted.content)
        // msg-2 was not sent by u-1, so deleting it is refused.
        repository.deleteMessages("msg-2").test().assertError { it.message == "Not your message msg-2" }
        // A page of size 2 taken with msg-2 as the cursor holds exactly the two messages sent
        // above, in the order they were sent.
        val messages = repository.getOwnedChannelMessages("ch-2", CursorPaginationInput(2, Optional.Present("msg-2"))).blockingFirst()
        assertEquals(listOf(sent.id, question.id), messages.messages.map { it.messageFragment.id })
    }

    @Test
    fun unreadCountFollowsNewMessagesAndSeenDeclarations() {
        val counts = repository.observeUnreadChatCount().test()
        val last = asBo("Are you there?")
        repository.markMessagesSeen("cu-2", last.id)
        // 1 is the unread count at subscription, 2 follows Bo's message, and 0 follows declaring
        // his last message seen for the channel user cu-2.
        counts.assertValues(1, 2, 0)
    }

    @Test
    fun createsAndJoinsAVideoCallRoomAndSeesOnlyOthersUpdates() = runBlocking {
        val room = repository.createVideoCallRoomAndJoin("ch-2").blockingGet()
        assertNotNull(room.joinVideoCall?.onVideoCallJoinDataVonage)
        // Waits at most five seconds for the first room update.
        val update = async { withTimeout(5000) { repository.observeVideoCallRoomUpdates().first() } }
        // Both joins are repeated until the update arrives, because the update stream may not be
        // listening yet when the first joins happen; Ada's own joins are never delivered, only
        // Bo's.
        while (!update.isCompleted) {
            repository.joinVideoCallRoom(room.id).blockingGet()
            client.joinVideoCallRoom(room.id, "u-2").blockingGet()
            delay(20)
        }
        assertEquals("u-2", update.await().user?.userId)

        // Leaving removes only u-1, so Bo stays listed as a participant.
        repository.leaveVideoCallRoom(room.id)
        assertEquals(listOf("u-2"), graph.backend.need("videoCallRooms", room.id).getAsJsonArray("participantIds").map { it.asString })
    }

    @Test
    fun uploadsAFileThenSendsItAndRefusesTooLargeOrMissingFiles() {
        // Robolectric's MimeTypeMap starts empty, so the txt type is added by hand.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        val file = File.createTempFile("notes", ".txt").apply { writeText("crane specs") }
        val message = repository.sendFileMessage("ch-2", Uri.fromFile(file)).blockingGet().sendMessage
        val upload = graph.backend.need("uploads", message.fileIds.single())
        // "crane specs" is 11 bytes, and that size is stored on the upload row.
        assertEquals(MessageType.FILE to 11, message.messageType to upload.get("size").asInt)

        // 5 × 1024 × 1024 + 1 = 5242881 bytes, one byte over 5 MiB, which is refused with that
        // exact size in the exception.
        file.writeBytes(ByteArray(5 * 1024 * 1024 + 1))
        repository.sendFileMessage("ch-2", Uri.fromFile(file)).test()
            .assertError { it is MaxUploadSizeException && it.size == 5L * 1024 * 1024 + 1 }
        // An https Uri cannot be opened as a local file.
        repository.sendFileMessage("ch-2", Uri.parse("https://leap.test/a.txt")).test().assertError(FileNotFoundException::class.java)
        // A message naming the latest upload row by its id is refused, because that upload is not
        // recorded as uploaded.
        client.sendMessage(CreateMessageInput("ch-2", files = Optional.Present(listOf(
            MessageFileInput(graph.backend.rows("uploads").last().str("id")!!)
        ))), "u-1").test().assertError { it.message!!.endsWith("was not uploaded") }
    }

    @Test
    fun refusesWithoutAUserOrOnANegativePageAndFailsOffline() {
        graph.sessionManager.safeSelfUser = null
        repository.setAsUserId(null)
        // With no self user and no asUserId, calls fail with IllegalStateException in the returned
        // stream.
        repository.joinChannel("ch-1").test().assertError { it is IllegalStateException && it.message == "asUserId has not been set!" }

        repository.setAsUserId("u-1")
        // A negative page throws right away when the call is made, not through the stream.
        assertThrows(IllegalArgumentException::class.java) { repository.getMyChannels(-1) }
        graph.backend.online = false
        // The network error reaches the caller as the stream's error.
        repository.getMyChannels(0).test().assertError { it.message == "Network unreachable" }
    }
}
