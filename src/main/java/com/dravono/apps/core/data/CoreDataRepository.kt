package com.dravono.apps.core.data

import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.data.db.room.model.ContactInfoDao
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.model.ProgramChange
import com.dravono.apps.core.data.model.roundtable.VonageRoundtableRoom
import com.jakewharton.rxrelay3.PublishRelay
import contact.ConnectionStatus
import contact.TaggedContact
import domain.SelfCustomFields
import entities.ContactInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The user repository: profiles as the signed-in user sees them, the own profile, connections with
 * their notes, program bookmarks and round tables. Changes made here are published to its observers.
 */
class CoreDataRepository @Inject constructor(
    private val coreApiClient: CoreApiClient,
    private val sessionManager: SessionManager,
    private val contactInfoDao: ContactInfoDao,
) {
    private val programBookmarks = PublishRelay.create<Pair<String, Boolean>>()
    private val programChanges = PublishRelay.create<ProgramChange>()
    private val contactStatusChanges = PublishRelay.create<PersonIdentifierWithStatusChange>()

    fun getCurrentUserId(): String? = sessionManager.selfId

    fun getSelfId(): String? = sessionManager.selfId

    fun getUser(userId: String): Observable<UserQuery.Data> = coreApiClient.getUser(userId)

    fun getConnectionData(contactId: String): Observable<ConnectionQuery.Data> = coreApiClient.getConnection(contactId)

    /** The signed-in user's contacts, each with its tags. */
    fun getContacts(): Observable<List<TaggedContact>> = coreApiClient.getConnections().map { it.mapNotNull(TaggedContact::from) }

    fun getSelfCustomFields(eventId: String): Observable<SelfCustomFields> = coreApiClient.getSelfCustomFields(eventId)

    /** The connection's card URL; empty when the user is no connection. */
    fun exportContact(userId: String): Maybe<String> = coreApiClient.exportContact(userId)

    fun updateProfile(input: Core_UserInput): Completable = coreApiClient.updateUser(input)

    /** [id] is the connection's or the connected user's id; a removed user connection is published. */
    fun deleteConnection(id: String): Completable = coreApiClient.deleteConnection(id)
        .doOnSuccess { userId ->
            contactStatusChanges.accept(PersonIdentifierWithStatusChange(PersonIdentifier.User(userId), ConnectionStatus.NOT_CONNECTED))
        }
        .ignoreElement()

    /** A rating of 0 clears it. */
    fun qualifyUser(contactId: String, rating: Float): Completable =
        coreApiClient.rateConnection(contactId, rating.takeIf { it > 0f }?.toDouble())

    fun updateConnection(contactId: String, note: String?, tags: List<String>?): Completable =
        coreApiClient.updateConnection(contactId, note, tags)

    /** Notes kept on the device until they reach the server. */
    fun saveContactInfo(contactInfo: ContactInfo): Completable = contactInfoDao.upsert(contactInfo)

    fun getContactInfo(contactId: String): Maybe<ContactInfo> = contactInfoDao.get(contactId)

    fun observeContactTags(): Observable<PersonIdentifierWithStatusChange> = contactStatusChanges

    fun observeProgramBookmarks(): Observable<Pair<String, Boolean>> = programBookmarks

    fun observeProgramChanges(): Observable<ProgramChange> = programChanges

    /** Emits the program's new bookmark state and publishes it. */
    fun toggleProgramBookmark(programId: String, eventId: String): Single<Boolean> =
        coreApiClient.toggleProgramBookmark(programId, eventId)
            .doOnSuccess { programBookmarks.accept(programId to it) }

    /** Joining makes the user an attendee of the session, so the session counts as changed. */
    fun joinRoundtableRoom(sessionId: String): Single<VonageRoundtableRoom> =
        coreApiClient.joinRoundtableRoom(sessionId)
            .doOnSuccess { programChanges.accept(ProgramChange(sessionId)) }
}
