/*
 * Lists the owned users, each by id and name.
 */
package com.dravono.apps.android.chatapi

class OwnedUsersQuery {
    data class Data(val ownedUsers: List<OwnedUser>)
    data class OwnedUser(val id: String, val name: String)
}
