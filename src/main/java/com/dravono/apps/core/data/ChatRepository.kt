/*
 * Wraps the chat API client in RxJava and coroutine Flow streams, and acts for a current user id
 * that most calls need. Nearly every call is built on withCurrentUserId, which waits until
 * subscription to read asUserId and fails the stream with IllegalStateException when no id can be
 * found. Sending a file goes through several steps: prepareUploadInfo turns a Uri into a name,
 * size, type and open stream. uploadFile asks the chat API for an upload slot, checks the size,
 * reads the bytes and posts them through amazonClient; sendFileMessage then sends a message that
 * points to the returned upload id. For public channel details, the result is combined with
 * plannings and an event title fetched from the core API.
 */
package com.dravono.apps.core.data

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.BackpressureStrategy
import timber.log.Timber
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
import io.reactivex.rxjava3.kotlin.subscribeBy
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

/**
 * Because the class is an app-wide singleton, asUserId and the state changed by setAsUserId are
 * shared by every caller that gets this repository injected.
 */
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
     * Stays null until a user id is known. It can be set in init, by setAsUserId, or later by
     * resolveCurrentUserId, which tries the cached self user again every time it finds null.
     */
    private var asUserId: String? = null

    /**
     * If nothing is cached yet, asUserId stays null and withCurrentUserId-based calls look it up
     * again when they are subscribed.
     */
    init {
        // if user was already logged in, take his userId from the cached self user
        accessRepository.getCachedSelfUser()?.userId?.let {
            asUserId = it
        }
    }

    /**
     * Returns null for any scheme other than content or file, and also when the type or stream is
     * missing or the file does not exist. uploadFile turns that null into a FileNotFoundException.
     */
    private fun Uri.prepareUploadInfo(): UploadInfo? {
        return when {
            scheme == ContentResolver.SCHEME_CONTENT -> {
                // If the name is missing it becomes an empty string. Named arguments are evaluated
                // in the order they are written, so a missing MIME type returns null before any
                // input stream is opened.
                val (filename, length) = contentResolver.getFileNameAndSize(this)
                // The input stream is opened here, before any request is made. It is read, and
                // closed by use, only after the size check in uploadFile; a step that fails before
                // the read closes it there.
                UploadInfo(
                    fileName = filename.orEmpty(),
                    length = length,
                    contentType = contentResolver.getMimeType(this) ?: return null,
                    inputStream = contentResolver.openInputStream(this) ?: return null
                )
            }

            // The type comes only from the URL's extension. For example, a Uri ending in ".png"
            // gives the extension "png", which is looked up in the platform MIME map. A Uri with
            // no extension gives no type, and the method returns null.
            scheme == ContentResolver.SCHEME_FILE -> {
                val type =
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()))
                val file = toFile()
                // Both checks run before file.inputStream(), so no stream is left open when the
                // method returns null.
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
     * Emits the upload id that the chat API returns once the bytes have been posted. The Uri is
     * prepared, and its stream opened, as soon as this method is called, not when the Single is
     * subscribed.
     */
    private fun uploadFile(uri: Uri): Single<String> {
        val uploadInfo = uri.prepareUploadInfo() ?: return Single.error(
            FileNotFoundException("File with given uri doesn't exist: $uri")
        )

        // These three locals are filled in doOnSuccess and read later in the final flatMap. They
        // rely on the request step succeeding before the upload step runs.
        val uploadHeaders = HashMap<String, String>()
        var uploadUrl: String? = null
        var uploadId: String? = null

        return withCurrentUserId()
            .flatMap { userId ->
                client.requestFileUpload(
                    fileName = uploadInfo.fileName,
                    mimeType = uploadInfo.contentType,
                    fileSizeInBytes = uploadInfo.length.toInt(),
                    asUserId = userId
                )
            }
            .doOnSuccess { response ->
                val uploadUrlMap = response.requestFileUpload.first().postUploadUrl
                uploadUrl = uploadUrlMap.url
                uploadId = response.requestFileUpload.first().id

                // Field names are lowercased with the default locale before they are passed to
                // amazonClient as headers, so a field named "Key" is stored under "key".
                uploadUrlMap.fields.forEach { field ->
                    uploadHeaders[field.name.lowercase(Locale.getDefault())] = field.value
                }
            }
            .map { response ->
                val maxUploadSize =
                    response.requestFileUpload.first().postUploadUrl.maxSizeInBytes

                // Example: a 6,000,000 byte file with a limit of 5,000,000 throws here. The
                // request has already been made, and doOnError below closes the stream.
                if (uploadInfo.length > maxUploadSize.toLong()) throw MaxUploadSizeException(
                    "Max chat api upload size exceeded!",
                    uploadInfo.length,
                    maxUploadSize.toLong()
                )

                // Reads the whole file into memory. use closes the stream once the read ends.
                uploadInfo.inputStream.use { it.readBytes() }
            }
            .doOnError { uploadInfo.inputStream.close() }
            .flatMap { file ->
                amazonClient.uploadFile(
                    headers = uploadHeaders,
                    contentType = uploadInfo.contentType,
                    file = file,
                    postUrl = uploadUrl!!
                ).toSingle { uploadId!! }
            }
    }

    /**
     * defer means the id is looked up at subscription time. A stream built before login can
     * therefore still pick up an id that is set later.
     */
    private fun withCurrentUserId(): Single<String> {
        return Single.defer(::resolveCurrentUserId)
    }

    /**
     * Reads asUserId into a local so that the null check and the emitted value refer to the same
     * snapshot.
     */
    private fun resolveCurrentUserId(): SingleSource<String> {
        // try to fetch user id one more time
        if (asUserId == null) asUserId = accessRepository.getCachedSelfUser()?.userId
        val userId = asUserId
        return if (userId != null) {
            Single.just(userId)
        } else {
            Single.error(IllegalStateException("asUserId has not been set!"))
        }
    }

    private fun queryPublicChannels(externalLinks: List<ExternalLinkInput>): Observable<PublicChannelsQuery.Data> {
        return withCurrentUserId().flatMapObservable { userId ->
            client.getPublicChannels(externalLinks = externalLinks, asUserId = userId)
        }
    }

    /**
     * If several channels have type LIVESTREAM, the last one in the response is used. If none
     * match, the lambda yields null and mapNotNull handles that emission instead of passing it to
     * the converter.
     */
    fun getLivestreamDiscussion(sessionId: String, eventId: String?): Observable<Discussion> {
        val externalLinkInput = externalLinkInputGenerator.forSession(sessionId = sessionId, eventId = eventId)
        return queryPublicChannels(externalLinkInput).mapNotNull {
            it.publicChannels.lastOrNull { channel ->
                channel.channel.channelFragment.type == ChannelType.LIVESTREAM
            }?.let { channel -> publicChannelApiModelConverter.toDiscussion(channel) }
        }
    }

    /**
     * Like most calls here, the channel request is only made after a user id resolves. Without
     * one, the Completable fails with IllegalStateException.
     */
    fun joinChannel(channelId: String): Completable {
        return withCurrentUserId().flatMapCompletable { asUserId ->
            client.joinChannel(channelId = channelId, asUserId = asUserId)
        }
    }

    fun joinVideoCallRoom(videoCallRoomId: String): Single<VideoCallRoom> {
        return withCurrentUserId().flatMap { asUserId ->
            client.joinVideoCallRoom(videoCallRoomId = videoCallRoomId, asUserId = asUserId)
        }
    }

    fun leaveChannel(channelUserId: String): Completable {
        return withCurrentUserId().flatMapCompletable { asUserId ->
            client.leaveChannel(channelUserId = channelUserId, asUserId = asUserId)
        }
    }

    private fun leaveVideoCallRoomMutation(videoCallRoomId: String): Single<LeaveVideoCallRoomMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
            client.leaveVideoCallRoom(videoCallRoomId = videoCallRoomId, asUserId = asUserId)
        }
    }

    /**
     * Fire and forget: the call runs on the io scheduler, and the returned Disposable is not kept.
     * Callers cannot cancel it, and failures are only logged, never reported back to them.
     */
    fun leaveVideoCallRoom(videoCallRoomId: String) {
        leaveVideoCallRoomMutation(videoCallRoomId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { logLeaveError(it, videoCallRoomId) },
                onSuccess = { logLeaveSuccess(it, videoCallRoomId) }
            )
    }

    private fun logLeaveError(throwable: Throwable, videoCallRoomId: String) {
        Timber.e(throwable, "Error leaving the video call room: $videoCallRoomId")
    }

    private fun logLeaveSuccess(data: LeaveVideoCallRoomMutation.Data, videoCallRoomId: String) {
        Timber.d("Left the video call room: $videoCallRoomId")
    }

    /**
     * Unlike most calls, this stream and the other direct subscription pass-throughs do not need a
     * current user id.
     */
    fun observeChannelMessages(channelId: String): Flowable<MessageFragment> {
        return client.observeChannelMessages(channelId)
    }

    /**
     * Each subscription event is mapped to the list of channel user fragments in that event's user
     * activity.
     */
    fun observeMyChannels(): Flowable<List<ChannelUserFragment>> {
        return client.observeMyChannels().map(ChannelUsersMapper::mapToChannelUsers)
    }

    /**
     * Converts each room update to a ChatRoomModel and skips updates the converter maps to null.
     * Everything before flowOn runs on the injected IO dispatcher.
     */
    fun observeVideoCallRoomUpdates(): Flow<ChatRoomModel> {
        val vonageVideoCallRoomUpdates: Flow<VideoCallRoom> = client.observeVideoCallRoomUpdates()

        return vonageVideoCallRoomUpdates
            .mapNotNull { callRoomConverter.convert(it) }
            // skip updates made by the current user
            .filter { it.user?.userId != getAsUserId() }
            .flowOn(ioDispatcher)
    }

    /**
     * Emits the count from a one-off query first. Only after that query completes does concat
     * subscribe to the live count updates, so the query's value always comes before them.
     */
    fun observeUnreadChatCount(): Flowable<Int> {
        return withCurrentUserId().flatMapPublisher { asUserId ->
            Flowable.concat(
                client.getUnreadChatCount(asUserId)
                    .toFlowable(BackpressureStrategy.LATEST),
                client.observeUnreadChatCount()
            )
        }
    }

    fun removeReaction(messageId: String, reaction: String): Single<RemoveReactionMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
            client.removeReaction(messageId = messageId, reaction = reaction, asUserId = asUserId)
        }
    }

    /**
     * uploadFile is called inside the lambda, so the Uri is prepared and opened only after the
     * user id resolves. If there is no id, no stream is opened.
     */
    fun sendFileMessage(channelId: String, uri: Uri): Single<SendMessageMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
            uploadFile(uri)
                .flatMap { uploadId ->
                    sendFileMessageWithUpload(
                        channelId = channelId,
                        uploadId = uploadId,
                        asUserId = asUserId
                    )
                }
        }
    }

    /**
     * The message carries only the uploaded file reference, with no text content or mentions.
     */
    private fun sendFileMessageWithUpload(
        channelId: String,
        uploadId: String,
        asUserId: String
    ): Single<SendMessageMutation.Data> {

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
     * Differs from sendTextMessage only in marking the message type as QUESTION.
     */
    fun sendQuestionMessage(
        channelId: String,
        message: String,
        mentions: List<MessageMentionInput>
    ): Single<SendMessageMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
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
    ): Single<SendMessageMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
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

    /**
     * Setting null clears the id. The next withCurrentUserId call then tries the cached self user
     * again.
     */
    fun setAsUserId(asUserId: String?) {
        this.asUserId = asUserId
    }

    fun observeNewMessages(channelId: String): Flowable<MessageFragment> {
        return client.observeNewMessages(channelId)
    }

    fun observeMessageUpdates(channelId: String): Flowable<MessageFragment> {
        return client.observeMessageUpdates(channelId)
    }

    fun voteOnMessage(messageId: String, vote: VoteState): Single<MessageFragment> {
        return withCurrentUserId().flatMap { asUserId ->
            client.voteOnMessage(
                messageId = messageId,
                vote = vote,
                asUserId = asUserId
            )
        }
    }

    fun addReaction(messageId: String, reaction: String): Single<AddReactionMutation.Data> {
        return withCurrentUserId().flatMap { asUserId ->
            client.addReaction(messageId = messageId, reaction = reaction, asUserId = asUserId)
        }
    }

    /**
     * True when the created room has no join data for either provider variant, including when
     * joinVideoCall itself is null.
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

    /**
     * Emits only the channel id of the new channel user, taken by ChannelIdMapper.
     */
    fun createChannelWithUser(userId: String, channelName: String?): Single<String> {
        return withCurrentUserId().flatMap { asUserId ->
            client.createChannelWithUser(userId, asUserId, channelName).map(ChannelIdMapper::extractChannelId)
        }
    }

    /**
     * The room is always requested with the VONAGE provider. When NoVideoProviderPredicate matches
     * the created room, flatMapIf is given joinVideoCallRoom with the new room's id to obtain join
     * data.
     */
    fun createVideoCallRoomAndJoin(channelId: String): Single<VideoCallRoom> {
        return withCurrentUserId()
            .flatMap { currentUserId ->
                client.createVideoCallRoom(
                    channelId = channelId,
                    asUserId = currentUserId,
                    videoProvider = VideoCallProviderEnum.VONAGE
                ).flatMapIf(NoVideoProviderPredicate) { joinVideoCallRoom(it.id) }
            }
    }

    /**
     * Fire and forget, the same way as leaveVideoCallRoom: it runs on the io scheduler, the
     * Disposable is dropped, and errors only reach SeenErrorLogger.
     */
    fun markMessagesSeen(channelUserId: String, lastSeenMessageId: String) {
        this.declareMessagesSeen(channelUserId, lastSeenMessageId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { SeenErrorLogger.logError(it) },
                onComplete = {
                    Timber.d("Declared messages seen for userChannel: $channelUserId")
                }
            )
    }

    /**
     * Does not go through withCurrentUserId, so it can be used even when no user id is set.
     */
    fun declareMessagesSeen(
        channelUserId: String,
        lastSeenMessageId: String
    ): Completable {
        return client.declareMessagesSeen(
            channelUserId = channelUserId,
            lastSeenMessageId = lastSeenMessageId
        )
    }

    private object SeenErrorLogger {
        fun logError(it: Throwable) {
            Timber.e(it, "Error declaring messages as seen!")
        }
    }

    /**
     * The spread operator passes the ids on as separate vararg arguments. If no ids are given, the
     * client still receives an empty argument list.
     */
    fun deleteMessages(vararg ids: String): Single<List<MessageFragment>> {
        return withCurrentUserId().flatMap { userId ->
            client.deleteMessages(*ids, asUserId = userId)
        }
    }

    fun getAsUserId(): String? {
        return asUserId
    }

    fun getPublicChannels(sessionId: String, eventId: String?): Observable<PublicChannelsQuery.Data> {
        return queryPublicChannels(externalLinkInputGenerator.forSession(sessionId = sessionId, eventId = eventId))
    }

    fun getConversationsForViewIds(viewId: String): Observable<List<ChannelModel>> {
        return queryPublicChannels(listOf(externalLinkInputGenerator.forView(viewId))).map { data ->
            data.publicChannels.map(publicChannelApiModelConverter::toChannelModel)
        }
    }

    /**
     * require throws IllegalArgumentException when this method is called, not as a stream error.
     * Pages are zero-based: page 2 asks for 40 items starting at offset 80.
     */
    fun getMyChannels(page: Int): Observable<PaginatedList<ChannelUserFragment>> {
        require(page >= 0) { "Page cannot be negative. Given page: $page" }
        return withCurrentUserId().flatMapObservable { currentUserId ->
            client.getMyChannels(
                MY_CHANNELS_PAGE_SIZE,
                MY_CHANNELS_PAGE_SIZE * page,
                listOf(currentUserId)
            )
        }.map { ownedUser -> ownedUser.toChannelUsersPage(page) }
    }

    /**
     * lastPage is the number of pages, not the last page's index. Examples: a count of 81 gives
     * (81 + 39) / 40 = 3 pages (indices 0 to 2), 40 gives 1, and 0 gives 0.
     */
    private fun MyChannelQuery.OwnedUser.toChannelUsersPage(page: Int): PaginatedList<ChannelUserFragment> {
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

    /**
     * first() throws NoSuchElementException when the list is empty, which turns into onError on
     * the returned stream. The other First*Mapper objects below behave the same way.
     */
    private object FirstOwnedChannelMapper {
        fun extractFirstOwnedChannel(it: OwnedChannelDetailsQuery.Data) =
            it.ownedChannels.first()
    }

    fun getOwnedChannelDetails(channelId: String): Observable<OwnedChannelDetailsQuery.OwnedChannel> {
        return client.getOwnedChannelDetails(channelId).map(FirstOwnedChannelMapper::extractFirstOwnedChannel)
    }

    private object FirstOwnedChannelMessagesMapper {
        fun extractFirstOwnedChannelMessages(it: OwnedChannelMessagesQuery.Data) =
            it.ownedChannels.first()
    }

    fun getOwnedChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput
    ): Observable<OwnedChannelMessagesQuery.OwnedChannel> {
        return client.getOwnedChannelMessages(channelId, pagination)
            .map(FirstOwnedChannelMessagesMapper::extractFirstOwnedChannelMessages)
    }

    fun getOwnedUsers(): Observable<OwnedUsersQuery.Data> {
        return client.getOwnedUsers()
    }

    /**
     * Each details response is expanded into a further core API chain of plannings and then event
     * title. flatMap merges these inner streams for every emitted response.
     */
    fun getPublicChannelDetails(userId: String, channelId: String): Observable<PublicChannelInfo> {
        return client.getPublicChannelDetails(userId, channelId)
            .flatMap { response -> response.fetchRelatedPlanningInfo() }
    }

    /**
     * Uses only the first public channel in the response and reads its external links to find
     * which plannings and event to look up.
     */
    private fun PublicChannelDetailsQuery.Data.fetchRelatedPlanningInfo(): Observable<PublicChannelInfo> {
        val channelResponse = this.publicChannels.first()
        val externalLinks = channelResponse.channel.channelFragment.externalLinks.map { it.externalLinkFragment }

        val planningIds = externalLinks
            .filter { link -> link.type == ExternalLinkType.PLANNING }
            .map(ExternalLinkFragment::id)
        // If the channel has no EVENT link, requireNotNull throws IllegalArgumentException.
        // Because this runs inside flatMap, the exception becomes a stream error. An empty
        // planning list, by contrast, is passed on as it is.
        val eventId = requireNotNull(
            externalLinks
                .firstOrNull { link -> link.type == ExternalLinkType.EVENT }
                ?.id
        )

        // The provider is asked for a core client on each call, and the event id found above is
        // used for both the plannings and the event lookup.
        return providerCoreApolloClient.get().getPlannings(planningIds, eventId)
            .flatMap { plannings -> fetchPlanningsWithTitle(plannings, eventId) }
            .map { it.toPublicChannelInfo(channelResponse, eventId) }
    }

    /**
     * Keeps the plannings and pairs them with the event's title, so toPublicChannelInfo receives
     * both in a single value.
     */
    private fun fetchPlanningsWithTitle(
        plannings: List<ProgramBasicInfo>,
        eventId: String
    ): Observable<Pair<List<ProgramBasicInfo>, String>> {
        return providerCoreApolloClient.get()
            .getEvent(eventId)
            .map { response -> plannings to response.event.title }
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
    ): Observable<PublicChannelMessagesQuery.PublicChannel> {
        // The user id is resolved before the query, and FirstPublicChannelMapper then reduces each
        // response to its first channel.
        return withCurrentUserId().flatMapObservable { asUserId ->
            client.getPublicChannelMessages(channelId = channelId, pagination = pagination, asUserId = asUserId)
        }.map(FirstPublicChannelMapper::extractFirstPublicChannel)
    }

    private object FirstQuestionsChannelMapper {
        fun extractFirstQuestionsChannel(it: QuestionsQuery.Data) =
            it.publicChannels.first()
    }

    /**
     * statusFilter may be null, and it is passed to the client as it is, together with lastXDays.
     */
    fun getQuestions(channelId: String, statusFilter: String?, lastXDays: Int): Observable<QuestionsQuery.PublicChannel> {
        return withCurrentUserId().flatMapObservable { asUserId ->
            client.getQuestions(
                channelId = channelId,
                statusFilter = statusFilter,
                asUserId = asUserId,
                lastXDays = lastXDays
            )
        }.map(FirstQuestionsChannelMapper::extractFirstQuestionsChannel)
    }

    companion object {
        /**
         * Used both as the page limit and as the offset step in getMyChannels, and as the divisor
         * in toChannelUsersPage.
         */
        private const val MY_CHANNELS_PAGE_SIZE: Int = 40
    }

    /**
     * Holds an already open stream. Whoever receives it must read or close it, as uploadFile does
     * through use or doOnError.
     */
    private data class UploadInfo(
        val fileName: String,
        val length: Long,
        val contentType: String,
        val inputStream: InputStream
    )

    /**
     * Used by observeMyChannels to flatten each activity event into its channel user fragments.
     */
    private object ChannelUsersMapper {
        fun mapToChannelUsers(it: ChannelUserActivitySubscription.Data) =
            it.userActivity.channelsUsers.map { c -> c.channelUserFragment }
    }
}
