/*
 * A sealed set of participant views: one exhibitor, one user, several people with their images, or
 * none. The detail types beside it hold the names and the overflow marker.
 */
package com.dravono.apps.core.ui.model.meetings

import app.exhibitor.ExhibitorData

/** Who a meeting is with, as a meeting's participants view shows it. */
sealed class ParticipantsState {
    data class ExhibitorInfo(val exhibitor: ExhibitorData) : ParticipantsState()
    data class UserInfo(val user: UserInfoData) : ParticipantsState()
    data class Multi(val details: ParticipantsDetails, val images: List<String>) : ParticipantsState()
    object None : ParticipantsState()
}

/**
 * Only the name is required; job, company and picture may be null.
 */
data class UserInfoData(val userName: String, val jobInfo: String?, val companyInfo: String?, val pictureUrl: String?)

data class Participant(val name: String, val isLinked: Boolean)

/** The participants shown by name, and how many more are left out. */
data class ParticipantsDetails(private val shown: List<Participant>, val pendingConnection: PendingConnection) {
    /**
     * Exposes the private shown list through the read-only List type.
     */
    fun participants(): List<Participant> = shown
}

sealed class PendingConnection {
    object None : PendingConnection()
    data class Overflow(val count: Int) : PendingConnection()
}
