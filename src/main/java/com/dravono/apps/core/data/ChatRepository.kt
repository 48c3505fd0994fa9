package com.dravono.apps.core.data

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import bj.b_2
import bj.c_2
import bj.e_2
import bj.g_2
import channel.ChannelModel
import channel.ExternalLinkInputGenerator
import channel.PublicChannelConverter
import channelinfo.PublicChannelInfo
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.ChannelUserActivitySubscription
import com.dravono.apps.android.chatapi.CreateChannelMutation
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
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.ExternalLinkFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageFileInput
import com.dravono.apps.android.chatapi.type.MessageMentionInput
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.core.common.rxUtils.flatMapIf
import com.dravono.apps.core.common.rxUtils.mapNotNull
import com.dravono.apps.core.data.graphql.AmazonUploadClient
import com.dravono.apps.core.data.graphql.ChatApiClient
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.model.PaginatedList
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.di.AppSingleton
import com.dravono.apps.core.di.IoDispatcher
import content.ContentResolverWrapper
import db.ChatRoomModel
import db.VideoCallRoomConverter
import io.reactivex.rxjava3.core.SingleSource
import kj.d
import kj.h
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import scheduler.SchedulerProvider
import upload.MaxUploadSizeException
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

@AppSingleton
class ChatRepository @Inject constructor(
    private val accessRepository: AuthRepository,
    private val client: ChatApiClient,
    private val amazonClient: AmazonUploadClient,
    private val contentResolver: ContentResolverWrapper,
    private val schedulerProvider: SchedulerProvider,
    private val providerCoreApolloClient: Provider<@JvmSuppressWildcards CoreApiClient>,
    private val callRoomConverter: VideoCallRoomConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val publicChannelApiModelConverter: PublicChannelConverter,
    private val externalLinkInputGenerator: ExternalLinkInputGenerator
) {

    /**
     * This id is sent as asUserId with most requests. It is also used to drop the current user's
     * own video call updates. setAsUserId may reset it to null, and resolveCurrentUserId then
     * tries the cache again.
     */
    private var asUserId: String? = null

    init {
        // if user was already logged in, take his userId from the cached self user
        accessRepository.getCachedSelfUser()?.userId?.let {
            asUserId = it
        }
    }

    /**
     * Only content and file URIs give upload info. Any other scheme, a missing MIME type or a null
     * input stream gives null, which uploadFile turns into a FileNotFoundException. For file URIs
     * the MIME type comes from the extension alone, so an existing file with no known extension is
     * also rejected.
     */
    private fun Uri.prepareUploadInfo(): UploadInfo? {
        return when {
            scheme == ContentResolver.SCHEME_CONTENT -> {
                val (filename, length) = contentResolver.getFileNameAndSize(this)
                // The input stream is opened here, before any request is made. It is read, and
                // closed by use, only after the size check in uploadFile.
                UploadInfo(
                    fileName = filename.orEmpty(),
                    length = length,
                    contentType = contentResolver.getMimeType(this) ?: return null,
                    inputStream = contentResolver.openInputStream(this) ?: return null
                )
            }

            scheme == ContentResolver.SCHEME_FILE -> {
                val type =
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()))
                val file = toFile()
                if (!file.exists() || type == null) return null
                UploadInfo(
                    fileName = file.name,
                    length = file.length(),
                    contentType = type,
                    inputStream = file.inputStream()
                )
            }

            else -> null
        }
    }

    /**
     * Emits the upload id from requestFileUpload, not the storage URL. sendFileMessageWithUpload
     * refers to the file by that id.
     */
    private fun uploadFile(uri: Uri): g_2<String> {
        val uploadInfo = uri.prepareUploadInfo() ?: return g_2.l(
            FileNotFoundException("File with given uri doesn't exist: $uri")
        )

        // These three are written by the response step below and read by the final upload step.
        // The steps must stay in this order, because the !! on uploadUrl and uploadId relies on
        // it.
        val uploadHeaders = HashMap<String, String>()
        var uploadUrl: String? = null
        var uploadId: String? = null

        return withCurrentUserId()
            .m { userId ->
                client.requestFileUpload(
                    fileName = uploadInfo.fileName,
                    mimeType = uploadInfo.contentType,
                    fileSizeInBytes = uploadInfo.length.toInt(),
                    asUserId = userId
                )
            }
            .j { response ->
                val uploadUrlMap = response.requestFileUpload.first().postUploadUrl
                // Only the first entry of requestFileUpload is used. An empty list throws
                // NoSuchElementException from first().
                uploadUrl = uploadUrlMap.url
                uploadId = response.requestFileUpload.first().id

                // Field names are lowercased with the default locale before they become headers.
                // Two fields that differ only in case end up as one header, and the later value
                // wins.
                uploadUrlMap.fields.forEach { field ->
                    uploadHeaders[field.name.lowercase(Locale.getDefault())] = field.value
                }
            }
            .v { response ->
                val maxUploadSize =
                    response.requestFileUpload.first().postUploadUrl.maxSizeInBytes

                // Both sides are compared as Long. For example, a length of 5000000 against a
                // limit of 4194304 throws MaxUploadSizeException carrying both numbers, and the
                // file is never read.
                if (uploadInfo.length > maxUploadSize.toLong()) throw MaxUploadSizeException(
                    "Max chat api upload size exceeded!",
                    uploadInfo.length,
                    maxUploadSize.toLong()
                )

                // The whole file is read into memory as one byte array, and use closes the stream
                // afterwards.
                uploadInfo.inputStream.use { it.readBytes() }
            }
            .m { file ->
                amazonClient.uploadFile(
                    headers = uploadHeaders,
                    contentType = uploadInfo.contentType,
                    file = file,
                    postUrl = uploadUrl!!
                ).D { uploadId!! }
            }
    }

    private fun withCurrentUserId(): g_2<String> {
        return g_2.e(::resolveCurrentUserId)
    }

    /**
     * Falls back to the cached self user when no id was set at construction or through
     * setAsUserId, and keeps any id it finds in asUserId. When there is no id anywhere, the result
     * fails with IllegalStateException, so no request is built with a missing user.
     */
    private fun resolveCurrentUserId(): SingleSource<String> {
        // try to fetch user id one more time
        if (asUserId == null) asUserId = accessRepository.getCachedSelfUser()?.userId
        val userId = asUserId
        return if (userId != null) {
            g_2.u(userId)
        } else {
            g_2.l(IllegalStateException("asUserId has not been set!"))
        }
    }

    private fun queryPublicChannels(externalLinks: List<ExternalLinkInput>): e_2<PublicChannelsQuery.Data> {
        return withCurrentUserId().p { userId ->
            client.getPublicChannels(externalLinks = externalLinks, asUserId = userId)
        }
    }

    fun getLivestreamDiscussion(sessionId: String, eventId: String?): e_2<Discussion> {
        val externalLinkInput = externalLinkInputGenerator.forSession(sessionId = sessionId, eventId = eventId)
        return queryPublicChannels(externalLinkInput).mapNotNull {
            // When several LIVESTREAM channels match, the last one is used. When none match, the
            // lambda yields null.
            it.publicChannels.lastOrNull { channel ->
                channel.channel.channelFragment.type == ChannelType.LIVESTREAM
            }?.let { channel -> publicChannelApiModelConverter.toDiscussion(channel) }
        }
    }

    fun joinChannel(channelId: String): b_2 {
        return withCurrentUserId().n { asUserId ->
            client.joinChannel(channelId = channelId, asUserId = asUserId)
        }
    }

    fun joinVideoCallRoom(videoCallRoomId: String): g_2<VideoCallRoom> {
        return withCurrentUserId().m { asUserId ->
            client.joinVideoCallRoom(videoCallRoomId = videoCallRoomId, asUserId = asUserId)
        }
    }

    fun leaveChannel(channelUserId: String): b_2 {
        return withCurrentUserId().n { asUserId ->
            client.leaveChannel(channelUserId = channelUserId, asUserId = asUserId)
        }
    }

    private fun leaveVideoCallRoomMutation(videoCallRoomId: String): g_2<LeaveVideoCallRoomMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            client.leaveVideoCallRoom(videoCallRoomId = videoCallRoomId, asUserId = asUserId)
        }
    }

    /**
     * Returns nothing, so callers cannot see a failure. The outcome only reaches logLeaveError or
     * logLeaveSuccess.
     */
    fun leaveVideoCallRoom(videoCallRoomId: String) {
        leaveVideoCallRoomMutation(videoCallRoomId)
            .E(schedulerProvider.ioScheduler)
            .h(
                onError = { logLeaveError(it, videoCallRoomId) },
                onSuccess = { logLeaveSuccess(it, videoCallRoomId) }
            )
    }

    private fun logLeaveError(throwable: Throwable, videoCallRoomId: String) {
        wm.a_2.a.d(throwable, "Error leaving the video call room: $videoCallRoomId")
    }

    private fun logLeaveSuccess(data: LeaveVideoCallRoomMutation.Data, videoCallRoomId: String) {
        wm.a_2.a.a("Left the video call room: $videoCallRoomId")
    }

    fun observeChannelMessages(channelId: String): c_2<MessageFragment> {
        return client.observeChannelMessages(channelId)
    }

    fun observeMyChannels(): c_2<List<ChannelUserFragment>> {
        return client.observeMyChannels().F(ChannelUsersMapper::mapToChannelUsers)
    }

    fun observeVideoCallRoomUpdates(): Flow<ChatRoomModel> {
        val vonageVideoCallRoomUpdates: Flow<VideoCallRoom> = client.observeVideoCallRoomUpdates()

        return vonageVideoCallRoomUpdates
            .mapNotNull { callRoomConverter.convert(it) }
            // skip updates made by the current user
            .filter { it.user?.userId != getAsUserId() }
            .flowOn(ioDispatcher)
    }

    fun observeUnreadChatCount(): c_2<Int> {
        return withCurrentUserId().q { asUserId ->
            c_2.g(
                client.getUnreadChatCount(asUserId)
                    .m0(bj.a_2.LATEST),
                client.observeUnreadChatCount()
            )
        }
    }

    fun removeReaction(messageId: String, reaction: String): g_2<RemoveReactionMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            client.removeReaction(messageId = messageId, reaction = reaction, asUserId = asUserId)
        }
    }

    /**
     * The upload must finish before the message is created, because the message refers only to the
     * upload id.
     */
    fun sendFileMessage(channelId: String, uri: Uri): g_2<SendMessageMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            uploadFile(uri)
                .m { uploadId ->
                    sendFileMessageWithUpload(
                        channelId = channelId,
                        uploadId = uploadId,
                        asUserId = asUserId
                    )
                }
        }
    }

    private fun sendFileMessageWithUpload(
        channelId: String,
        uploadId: String,
        asUserId: String
    ): g_2<SendMessageMutation.Data> {

        // Exactly one file goes in each message, and it is identified by the upload id.
        val fileInput = listOf(
            MessageFileInput(
                fileId = uploadId
            )
        )

        return client.sendMessage(
            CreateMessageInput(
                channelId = channelId,
                files = Optional.Present(fileInput)
            ),
            asUserId = asUserId
        )
    }

    /**
     * Differs from sendTextMessage only in setting messageType to QUESTION. sendTextMessage sets
     * no messageType.
     */
    fun sendQuestionMessage(
        channelId: String,
        message: String,
        mentions: List<MessageMentionInput>
    ): g_2<SendMessageMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            client.sendMessage(
                CreateMessageInput(
                    channelId = channelId,
                    content = Optional.Present(message),
                    mentions = Optional.Present(mentions),
                    messageType = Optional.Present(MessageType.QUESTION)
                ),
                asUserId = asUserId
            )
        }
    }

    fun sendTextMessage(
        channelId: String,
        message: String,
        mentions: List<MessageMentionInput>
    ): g_2<SendMessageMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            client.sendMessage(
                CreateMessageInput(
                    channelId = channelId,
                    content = Optional.Present(message),
                    mentions = Optional.Present(mentions)
                ),
                asUserId = asUserId
            )
        }
    }

    fun setAsUserId(asUserId: String?) {
        this.asUserId = asUserId
    }

    fun observeNewMessages(channelId: String): c_2<MessageFragment> {
        return client.observeNewMessages(channelId)
    }

    fun observeMessageUpdates(channelId: String): c_2<MessageFragment> {
        return client.observeMessageUpdates(channelId)
    }

    fun voteOnMessage(messageId: String, vote: VoteState): g_2<MessageFragment> {
        return withCurrentUserId().m { asUserId ->
            client.voteOnMessage(
                messageId = messageId,
                vote = vote,
                asUserId = asUserId
            )
        }
    }

    fun addReaction(messageId: String, reaction: String): g_2<AddReactionMutation.Data> {
        return withCurrentUserId().m { asUserId ->
            client.addReaction(messageId = messageId, reaction = reaction, asUserId = asUserId)
        }
    }

    /**
     * Holds when the room has join data for neither provider. A null joinVideoCall counts as
     * having neither. createVideoCallRoomAndJoin passes this predicate to flatMapIf, whose branch
     * calls joinVideoCallRoom with the new room's id.
     */
    private object NoVideoProviderPredicate : Function1<VideoCallRoom, Boolean> {
        override fun invoke(it: VideoCallRoom) =
            it.joinVideoCall?.onVideoCallJoinDataVonage == null &&
                    it.joinVideoCall?.onVideoCallJoinDataWhereBy == null
    }

    private object ChannelIdMapper {
        fun extractChannelId(it: CreateChannelMutation.Data) =
            it.createChannel.channelUserFragment.channelId
    }

    fun createChannelWithUser(userId: String, channelName: String?): g_2<String> {
        return withCurrentUserId().m { asUserId ->
            client.createChannelWithUser(userId, asUserId, channelName).v(ChannelIdMapper::extractChannelId)
        }
    }

    /**
     * The provider is fixed to VONAGE here, whatever the caller wants.
     */
    fun createVideoCallRoomAndJoin(channelId: String): g_2<VideoCallRoom> {
        return withCurrentUserId()
            .m { currentUserId ->
                client.createVideoCallRoom(
                    channelId = channelId,
                    asUserId = currentUserId,
                    videoProvider = VideoCallProviderEnum.VONAGE
                ).flatMapIf(NoVideoProviderPredicate) { joinVideoCallRoom(it.id) }
            }
    }

    /**
     * Returns nothing. Errors only reach SeenErrorLogger and success is only logged.
     */
    fun markMessagesSeen(channelUserId: String, lastSeenMessageId: String) {
        this.declareMessagesSeen(channelUserId, lastSeenMessageId)
            .y(schedulerProvider.ioScheduler)
            .d(
                onError = { SeenErrorLogger.logError(it) },
                onComplete = {
                    wm.a_2.a.a("Declared messages seen for userChannel: $channelUserId")
                }
            )
    }

    /**
     * Unlike the other mutations, this does not pass asUserId, so it does not depend on a resolved
     * user id.
     */
    fun declareMessagesSeen(
        channelUserId: String,
        lastSeenMessageId: String
    ): b_2 {
        return client.declareMessagesSeen(
            channelUserId = channelUserId,
            lastSeenMessageId = lastSeenMessageId
        )
    }

    private object SeenErrorLogger {
        fun logError(it: Throwable) {
            wm.a_2.a.d(it, "Error declaring messages as seen!")
        }
    }

    fun deleteMessages(vararg ids: String): g_2<List<MessageFragment>> {
        return withCurrentUserId().m { userId ->
            client.deleteMessages(*ids, asUserId = userId)
        }
    }

    fun getAsUserId(): String? {
        return asUserId
    }

    fun getPublicChannels(sessionId: String, eventId: String?): e_2<PublicChannelsQuery.Data> {
        return queryPublicChannels(externalLinkInputGenerator.forSession(sessionId = sessionId, eventId = eventId))
    }

    fun getConversationsForViewIds(viewId: String): e_2<List<ChannelModel>> {
        return queryPublicChannels(listOf(externalLinkInputGenerator.forView(viewId))).U { data ->
            data.publicChannels.map(publicChannelApiModelConverter::toChannelModel)
        }
    }

    fun getMyChannels(page: Int): e_2<PaginatedList<ChannelUserFragment>> {
        // Pages are zero-based and the offset is page times the page size. For example, page 0
        // starts at 0 and page 2 starts at 80.
        require(page >= 0) { "Page cannot be negative. Given page: $page}" }
        return withCurrentUserId().p { currentUserId ->
            client.getMyChannels(
                MY_CHANNELS_PAGE_SIZE,
                MY_CHANNELS_PAGE_SIZE * page,
                listOf(currentUserId)
            )
        }.U { ownedUser -> ownedUser.toChannelUsersPage(page) }
    }

    private fun MyChannelQuery.OwnedUser.toChannelUsersPage(page: Int): PaginatedList<ChannelUserFragment> {
        // lastPage is a count of pages, while page is zero-based, so the final page index is
        // lastPage - 1. For example, 81 channels give (81 + 39) / 40 = 3 pages, numbered 0 to 2.
        // Zero channels give 0 pages.
        val channelCount = this.channelUserCount
        // number of pages, rounded up
        val lastPage = (channelCount + MY_CHANNELS_PAGE_SIZE - 1) / MY_CHANNELS_PAGE_SIZE
        return PaginatedList(
            currentPage = page,
            count = channelCount,
            lastPage = lastPage,
            elements = this.channelsUsers.map { it.channelUserFragment }
        )
    }

    private object FirstOwnedChannelMapper {
        fun extractFirstOwnedChannel(it: OwnedChannelDetailsQuery.Data) =
            it.ownedChannels.first()
    }

    /**
     * Fails with NoSuchElementException when no owned channel comes back for the id. The other
     * first() mappers below behave the same way.
     */
    fun getOwnedChannelDetails(channelId: String): e_2<OwnedChannelDetailsQuery.OwnedChannel> {
        return client.getOwnedChannelDetails(channelId).U(FirstOwnedChannelMapper::extractFirstOwnedChannel)
    }

    private object FirstOwnedChannelMessagesMapper {
        fun extractFirstOwnedChannelMessages(it: OwnedChannelMessagesQuery.Data) =
            it.ownedChannels.first()
    }

    fun getOwnedChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput
    ): e_2<OwnedChannelMessagesQuery.OwnedChannel> {
        return client.getOwnedChannelMessages(channelId, pagination)
            .U(FirstOwnedChannelMessagesMapper::extractFirstOwnedChannelMessages)
    }

    fun getOwnedUsers(): e_2<OwnedUsersQuery.Data> {
        return client.getOwnedUsers()
    }

    fun getPublicChannelDetails(userId: String, channelId: String): e_2<PublicChannelInfo> {
        return client.getPublicChannelDetails(userId, channelId)
            .C { response -> response.fetchRelatedPlanningInfo() }
    }

    private fun PublicChannelDetailsQuery.Data.fetchRelatedPlanningInfo(): e_2<PublicChannelInfo> {
        // Throws NoSuchElementException when publicChannels is empty.
        val channelResponse = this.publicChannels.first()
        val externalLinks = channelResponse.channel.channelFragment.externalLinks.map { it.externalLinkFragment }

        // May be empty when the channel has no PLANNING links, and getPlannings then receives an
        // empty list.
        val planningIds = externalLinks
            .filter { link -> link.type == ExternalLinkType.PLANNING }
            .map(ExternalLinkFragment::id)
        // The channel must carry an EVENT link, otherwise this throws IllegalArgumentException.
        // When there are several, the first one is used.
        val eventId = requireNotNull(
            externalLinks
                .firstOrNull { link -> link.type == ExternalLinkType.EVENT }
                ?.id
        )

        // Plannings are fetched first, then the event title, and both are combined with the
        // channel at the end. A CoreApiClient is taken from the Provider on each call rather than
        // being kept in a field.
        return providerCoreApolloClient.get().getPlannings(planningIds, eventId)
            .C { plannings -> fetchPlanningsWithTitle(plannings, eventId) }
            .U { it.toPublicChannelInfo(channelResponse, eventId) }
    }

    private fun fetchPlanningsWithTitle(
        plannings: List<ProgramBasicInfo>,
        eventId: String
    ): e_2<Pair<List<ProgramBasicInfo>, String>> {
        return providerCoreApolloClient.get()
            .getEvent(eventId)
            .U { response -> plannings to response.event.title }
    }

    private fun Pair<List<ProgramBasicInfo>, String>.toPublicChannelInfo(
        channel: PublicChannelDetailsQuery.PublicChannel,
        eventId: String
    ) = PublicChannelInfo(
        publicChannel = channel,
        relatedPlannings = this.first,
        eventTitle = this.second,
        eventId = eventId
    )

    private object FirstPublicChannelMapper {
        fun extractFirstPublicChannel(it: PublicChannelMessagesQuery.Data) =
            it.publicChannels.first()
    }

    fun getPublicChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput
    ): e_2<PublicChannelMessagesQuery.PublicChannel> {
        return withCurrentUserId().p { asUserId ->
            client.getPublicChannelMessages(channelId = channelId, pagination = pagination, asUserId = asUserId)
        }.U(FirstPublicChannelMapper::extractFirstPublicChannel)
    }

    private object FirstQuestionsChannelMapper {
        fun extractFirstQuestionsChannel(it: QuestionsQuery.Data) =
            it.publicChannels.first()
    }

    fun getQuestions(channelId: String, statusFilter: String?, lastXDays: Int): e_2<QuestionsQuery.PublicChannel> {
        return withCurrentUserId().p { asUserId ->
            client.getQuestions(
                channelId = channelId,
                statusFilter = statusFilter,
                asUserId = asUserId,
                lastXDays = lastXDays
            )
        }.U(FirstQuestionsChannelMapper::extractFirstQuestionsChannel)
    }

    companion object {
        /**
         * Used both as the request limit and as the divisor for the page count in
         * toChannelUsersPage. Change it in one place only, so the two stay in step.
         */
        private const val MY_CHANNELS_PAGE_SIZE: Int = 40
    }

    private data class UploadInfo(
        val fileName: String,
        val length: Long,
        val contentType: String,
        val inputStream: InputStream
    )

    private object ChannelUsersMapper {
        fun mapToChannelUsers(it: ChannelUserActivitySubscription.Data) =
            it.userActivity.channelsUsers.map { c -> c.channelUserFragment }
    }
}
