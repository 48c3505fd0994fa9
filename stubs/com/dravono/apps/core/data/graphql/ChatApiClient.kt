// Stand-in for the event platform's chat GraphQL API client (queries, mutations and subscriptions): each call
// answers from the in-memory backend.Backend store (channels, channelUsers, messages, uploads, videoCallRooms)
// and each mutation changes it and is pushed to the subscriptions.
package com.dravono.apps.core.data.graphql

import backend.Backend
import backend.BackendException
import backend.bool
import backend.str
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.chatapi.ChannelUserActivitySubscription
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.LeaveVideoCallRoomMutation
import com.dravono.apps.android.chatapi.MyChannelQuery
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedChannelMessagesQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.chatapi.PublicChannelMessagesQuery
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.QuestionsQuery
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.RequestFileUploadMutation
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.fragment.ChannelFragment
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.ExternalLinkFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatApiClient(private val backend: Backend) {

    private val newMessages = PublishSubject.create<MessageFragment>()
    private val messageUpdates = PublishSubject.create<MessageFragment>()
    private val activity = PublishSubject.create<Unit>()
    private val roomUpdates = MutableSharedFlow<VideoCallRoom>(extraBufferCapacity = 16)

    private fun <T : Any> query(block: () -> T): Observable<T> = Observable.fromCallable { backend.check(); block() }
    private fun <T : Any> single(block: () -> T): Single<T> = Single.fromCallable { backend.check(); block() }
    private fun mutation(block: () -> Unit): Completable = Completable.fromAction { backend.check(); block() }

    private fun user(id: String) = backend.need("users", id)
    private fun channel(id: String) = backend.need("channels", id)
    private fun membership(channelId: String, userId: String) =
        backend.rows("channelUsers").firstOrNull { it.str("channelId") == channelId && it.str("userId") == userId }
    private fun member(channelId: String, userId: String) =
        membership(channelId, userId) ?: throw BackendException("User $userId is not in channel $channelId")
    private fun publicChannel(id: String) = channel(id).takeIf { it.bool("public") } ?: throw BackendException("No public channel $id")
    private fun messages(channelId: String) = backend.rows("messages").filter { it.str("channelId") == channelId }

    private fun channelFragment(row: JsonObject) = ChannelFragment(
        row.str("id")!!, row.str("name")!!, ChannelType.valueOf(row.str("type")!!),
        row.getAsJsonArray("externalLinks").map { it.asJsonObject }.map {
            ChannelFragment.ExternalLink(ExternalLinkFragment(it.str("id")!!, ExternalLinkType.valueOf(it.str("type")!!)))
        }
    )

    private fun unread(channelUser: JsonObject): Int {
        val messages = messages(channelUser.str("channelId")!!)
        val seen = messages.indexOfFirst { it.str("id") == channelUser.str("lastSeenMessageId") }
        return messages.drop(seen + 1).count { it.str("userId") != channelUser.str("userId") && !it.bool("deleted") }
    }

    private fun channelUserFragment(row: JsonObject) =
        ChannelUserFragment(row.str("id")!!, row.str("channelId")!!, row.str("userId")!!, unread(row))

    private fun channelUsersOf(userIds: List<String>) = backend.rows("channelUsers").filter { it.str("userId") in userIds }

    private fun messageFragment(row: JsonObject) = MessageFragment(
        row.str("id")!!, row.str("channelId")!!, row.str("userId")!!, row.str("content"), MessageType.valueOf(row.str("type")!!),
        row.getAsJsonArray("fileIds")?.map { it.asString }.orEmpty(),
        row.getAsJsonObject("reactions").entrySet().map { (reaction, users) -> MessageFragment.Reaction(reaction, users.asJsonArray.map { it.asString }) },
        row.getAsJsonObject("votes").entrySet().sumOf { (_, vote) -> if (vote.asString == VoteState.UP.name) 1 else -1 },
        row.bool("deleted"),
    )

    /** Cursor paging over rows in store order: [after] is the id of the last row of the previous page. */
    private fun <T> page(rows: List<JsonObject>, pagination: CursorPaginationInput, convert: (JsonObject) -> T): Pair<List<T>, String?> {
        val after = (pagination.after as? Optional.Present)?.value
        val slice = rows.drop(after?.let { cursor -> rows.indexOfFirst { it.str("id") == cursor } + 1 } ?: 0).take(pagination.first)
        return slice.map(convert) to slice.lastOrNull()?.str("id")
    }

    /** Changes a message the user can see and pushes the update. */
    private fun updateMessage(messageId: String, asUserId: String, change: (JsonObject) -> Unit): MessageFragment {
        val row = backend.need("messages", messageId)
        member(row.str("channelId")!!, asUserId)
        change(row)
        return messageFragment(row).also { messageUpdates.onNext(it); activity.onNext(Unit) }
    }

    private fun room(row: JsonObject, userId: String, joined: Boolean) = VideoCallRoom(
        row.str("id")!!, row.str("channelId")!!, VideoCallRoom.User(userId),
        if (!joined) null else VideoCallRoom.JoinVideoCall(
            VideoCallRoom.OnVideoCallJoinDataVonage("key-${row.str("channelId")}", row.str("sessionId")!!, backend.newId("token")), null
        )
    ).also { roomUpdates.tryEmit(it.copy(joinVideoCall = null)) }

    fun requestFileUpload(fileName: String, mimeType: String, fileSizeInBytes: Int, asUserId: String): Single<RequestFileUploadMutation.Data> = single {
        user(asUserId)
        val upload = backend.insert("uploads", JsonObject().apply {
            addProperty("userId", asUserId); addProperty("fileName", fileName); addProperty("mimeType", mimeType)
            addProperty("declaredSize", fileSizeInBytes); addProperty("uploaded", false)
        })
        upload.addProperty("key", "chat/${upload.str("id")}/$fileName")
        RequestFileUploadMutation.Data(listOf(RequestFileUploadMutation.RequestFileUpload(
            upload.str("id")!!,
            RequestFileUploadMutation.PostUploadUrl(
                AmazonUploadClient.UPLOAD_URL,
                listOf(RequestFileUploadMutation.Field("Key", upload.str("key")!!), RequestFileUploadMutation.Field("Content-Type", mimeType)),
                AmazonUploadClient.MAX_SIZE
            )
        )))
    }

    fun getPublicChannels(externalLinks: List<ExternalLinkInput>, asUserId: String): Observable<PublicChannelsQuery.Data> = query {
        user(asUserId)
        val wanted = externalLinks.map { it.id to it.type.name }
        PublicChannelsQuery.Data(backend.rows("channels").filter { it.bool("public") }
            .filter { row -> row.getAsJsonArray("externalLinks").map { it.asJsonObject.let { l -> l.str("id") to l.str("type") } }.containsAll(wanted) }
            .map { PublicChannelsQuery.PublicChannel(PublicChannelsQuery.Channel(channelFragment(it)), membership(it.str("id")!!, asUserId)?.str("id")) })
    }

    fun joinChannel(channelId: String, asUserId: String): Completable = mutation {
        user(asUserId)
        publicChannel(channelId)
        if (membership(channelId, asUserId) == null) {
            backend.insert("channelUsers", JsonObject().apply { addProperty("channelId", channelId); addProperty("userId", asUserId) })
            activity.onNext(Unit)
        }
    }

    fun leaveChannel(channelUserId: String, asUserId: String): Completable = mutation {
        if (backend.need("channelUsers", channelUserId).str("userId") != asUserId) throw BackendException("Not your channel user")
        backend.remove("channelUsers", channelUserId)
        activity.onNext(Unit)
    }

    fun createVideoCallRoom(channelId: String, asUserId: String, videoProvider: VideoCallProviderEnum): Single<VideoCallRoom> = single {
        member(channelId, asUserId)
        val row = backend.insert("videoCallRooms", JsonObject().apply {
            addProperty("channelId", channelId); addProperty("provider", videoProvider.name); add("participantIds", JsonArray())
        })
        row.addProperty("sessionId", backend.newId("session"))
        room(row, asUserId, joined = false)
    }

    fun joinVideoCallRoom(videoCallRoomId: String, asUserId: String): Single<VideoCallRoom> = single {
        val row = backend.need("videoCallRooms", videoCallRoomId)
        member(row.str("channelId")!!, asUserId)
        val participants = row.getAsJsonArray("participantIds")
        if (participants.none { it.asString == asUserId }) participants.add(asUserId)
        room(row, asUserId, joined = true)
    }

    fun leaveVideoCallRoom(videoCallRoomId: String, asUserId: String): Single<LeaveVideoCallRoomMutation.Data> = single {
        val row = backend.need("videoCallRooms", videoCallRoomId)
        if (!row.getAsJsonArray("participantIds").removeAll { it.asString == asUserId }) throw BackendException("Not in room $videoCallRoomId")
        LeaveVideoCallRoomMutation.Data(room(row, asUserId, joined = false))
    }

    fun observeChannelMessages(channelId: String): Flowable<MessageFragment> =
        Observable.merge(newMessages, messageUpdates).filter { it.channelId == channelId }.toFlowable(BackpressureStrategy.BUFFER)

    fun observeNewMessages(channelId: String): Flowable<MessageFragment> =
        newMessages.filter { it.channelId == channelId }.toFlowable(BackpressureStrategy.BUFFER)

    fun observeMessageUpdates(channelId: String): Flowable<MessageFragment> =
        messageUpdates.filter { it.channelId == channelId }.toFlowable(BackpressureStrategy.BUFFER)

    /** The signed-in user's channels, after each change to them. */
    fun observeMyChannels(): Flowable<ChannelUserActivitySubscription.Data> = activity.map {
        val users = channelUsersOf(listOfNotNull(backend.signedInUserId))
        ChannelUserActivitySubscription.Data(ChannelUserActivitySubscription.UserActivity(
            users.map { ChannelUserActivitySubscription.ChannelsUser(channelUserFragment(it)) }
        ))
    }.toFlowable(BackpressureStrategy.LATEST)

    fun observeVideoCallRoomUpdates(): Flow<VideoCallRoom> = roomUpdates

    fun getUnreadChatCount(asUserId: String): Observable<Int> = query { user(asUserId); channelUsersOf(listOf(asUserId)).sumOf(::unread) }

    /** The signed-in user's unread count, after each change. */
    fun observeUnreadChatCount(): Flowable<Int> =
        activity.map { channelUsersOf(listOfNotNull(backend.signedInUserId)).sumOf(::unread) }.toFlowable(BackpressureStrategy.LATEST)

    fun sendMessage(input: CreateMessageInput, asUserId: String): Single<SendMessageMutation.Data> = single {
        member(input.channelId, asUserId)
        val files = (input.files as? Optional.Present)?.value.orEmpty().map { it.fileId }
        files.forEach { id ->
            val upload = backend.need("uploads", id)
            if (upload.str("userId") != asUserId || !upload.bool("uploaded")) throw BackendException("File $id was not uploaded")
        }
        val type = (input.messageType as? Optional.Present)?.value ?: if (files.isEmpty()) MessageType.TEXT else MessageType.FILE
        val row = backend.insert("messages", JsonObject().apply {
            addProperty("channelId", input.channelId); addProperty("userId", asUserId)
            addProperty("content", (input.content as? Optional.Present)?.value); addProperty("type", type.name)
            addProperty("createdAt", Instant.now().toString())
            add("fileIds", JsonArray().apply { files.forEach { add(it) } })
            add("mentionIds", JsonArray().apply { (input.mentions as? Optional.Present)?.value.orEmpty().forEach { add(it.userId) } })
            add("reactions", JsonObject()); add("votes", JsonObject())
        })
        SendMessageMutation.Data(messageFragment(row).also { newMessages.onNext(it); activity.onNext(Unit) })
    }

    fun addReaction(messageId: String, reaction: String, asUserId: String): Single<AddReactionMutation.Data> = single {
        AddReactionMutation.Data(updateMessage(messageId, asUserId) { row ->
            val users = row.getAsJsonObject("reactions").getAsJsonArray(reaction) ?: JsonArray().also { row.getAsJsonObject("reactions").add(reaction, it) }
            if (users.none { it.asString == asUserId }) users.add(asUserId)
        })
    }

    fun removeReaction(messageId: String, reaction: String, asUserId: String): Single<RemoveReactionMutation.Data> = single {
        RemoveReactionMutation.Data(updateMessage(messageId, asUserId) { row ->
            val reactions = row.getAsJsonObject("reactions")
            reactions.getAsJsonArray(reaction)?.removeAll { it.asString == asUserId }
            if (reactions.getAsJsonArray(reaction)?.isEmpty == true) reactions.remove(reaction)
        })
    }

    fun voteOnMessage(messageId: String, vote: VoteState, asUserId: String): Single<MessageFragment> = single {
        updateMessage(messageId, asUserId) { row ->
            val votes = row.getAsJsonObject("votes")
            if (vote == VoteState.NONE) votes.remove(asUserId) else votes.addProperty(asUserId, vote.name)
        }
    }

    fun createChannelWithUser(userId: String, asUserId: String, channelName: String?): Single<CreateChannelMutation.Data> = single {
        val name = channelName ?: "${user(asUserId).str("firstName")} and ${user(userId).str("firstName")}"
        val channel = backend.insert("channels", JsonObject().apply {
            addProperty("name", name); addProperty("type", ChannelType.PRIVATE.name); addProperty("public", false); add("externalLinks", JsonArray())
        })
        val mine = listOf(asUserId, userId).map { id ->
            backend.insert("channelUsers", JsonObject().apply { addProperty("channelId", channel.str("id")); addProperty("userId", id) })
        }.first()
        activity.onNext(Unit)
        CreateChannelMutation.Data(CreateChannelMutation.CreateChannel(channelUserFragment(mine)))
    }

    fun declareMessagesSeen(channelUserId: String, lastSeenMessageId: String): Completable = mutation {
        val channelUser = backend.need("channelUsers", channelUserId)
        if (backend.need("messages", lastSeenMessageId).str("channelId") != channelUser.str("channelId")) throw BackendException("Message not in channel")
        channelUser.addProperty("lastSeenMessageId", lastSeenMessageId)
        activity.onNext(Unit)
    }

    fun deleteMessages(vararg ids: String, asUserId: String): Single<List<MessageFragment>> = single {
        ids.forEach { if (backend.need("messages", it).str("userId") != asUserId) throw BackendException("Not your message $it") }
        ids.map { id -> updateMessage(id, asUserId) { it.addProperty("deleted", true); it.add("content", null) } }
    }

    fun getMyChannels(limit: Int, offset: Int, userIds: List<String>): Observable<MyChannelQuery.OwnedUser> = query {
        val users = channelUsersOf(userIds)
        MyChannelQuery.OwnedUser(users.size, users.drop(offset).take(limit).map { MyChannelQuery.ChannelsUser(channelUserFragment(it)) })
    }

    fun getOwnedChannelDetails(channelId: String): Observable<OwnedChannelDetailsQuery.Data> = query {
        val me = backend.self().str("id")!!
        OwnedChannelDetailsQuery.Data(listOfNotNull(membership(channelId, me)?.let {
            OwnedChannelDetailsQuery.OwnedChannel(channelFragment(channel(channelId)),
                backend.rows("channelUsers").filter { it.str("channelId") == channelId }.map { it.str("userId")!! })
        }))
    }

    fun getOwnedChannelMessages(channelId: String, pagination: CursorPaginationInput): Observable<OwnedChannelMessagesQuery.Data> = query {
        val me = backend.self().str("id")!!
        OwnedChannelMessagesQuery.Data(listOfNotNull(membership(channelId, me)?.let {
            val (messages, cursor) = page(messages(channelId), pagination) { OwnedChannelMessagesQuery.Message(messageFragment(it)) }
            OwnedChannelMessagesQuery.OwnedChannel(channelId, messages, cursor)
        }))
    }

    fun getOwnedUsers(): Observable<OwnedUsersQuery.Data> = query {
        val me = backend.self()
        OwnedUsersQuery.Data(listOf(OwnedUsersQuery.OwnedUser(me.str("id")!!, "${me.str("firstName")} ${me.str("lastName")}")))
    }

    fun getPublicChannelDetails(userId: String, channelId: String): Observable<PublicChannelDetailsQuery.Data> = query {
        val row = publicChannel(channelId)
        PublicChannelDetailsQuery.Data(listOf(PublicChannelDetailsQuery.PublicChannel(
            PublicChannelDetailsQuery.Channel(channelFragment(row)), membership(channelId, userId)?.str("id")
        )))
    }

    fun getPublicChannelMessages(channelId: String, pagination: CursorPaginationInput, asUserId: String): Observable<PublicChannelMessagesQuery.Data> = query {
        user(asUserId)
        publicChannel(channelId)
        val (messages, cursor) = page(messages(channelId), pagination) { PublicChannelMessagesQuery.Message(messageFragment(it)) }
        PublicChannelMessagesQuery.Data(listOf(PublicChannelMessagesQuery.PublicChannel(channelId, messages, cursor)))
    }

    /** The questions of the last [lastXDays] days, with the given status when one is given. */
    fun getQuestions(channelId: String, statusFilter: String?, asUserId: String, lastXDays: Int): Observable<QuestionsQuery.Data> = query {
        user(asUserId)
        publicChannel(channelId)
        val since = Instant.now().minus(lastXDays.toLong(), ChronoUnit.DAYS)
        val questions = messages(channelId).filter {
            it.str("type") == MessageType.QUESTION.name && !it.bool("deleted") && Instant.parse(it.str("createdAt")).isAfter(since) &&
                (statusFilter == null || (it.str("status") ?: "OPEN") == statusFilter)
        }
        QuestionsQuery.Data(listOf(QuestionsQuery.PublicChannel(channelId, questions.map { QuestionsQuery.Question(messageFragment(it)) })))
    }
}
