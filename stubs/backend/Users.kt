// Part of the backend stand-in (see Backend.kt): the users and connections of the store as the API's user fragments.
package backend

import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.AddressItem
import com.dravono.apps.android.coreapi.fragment.BaseRequest
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.Connection
import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PhoneNumber
import com.dravono.apps.android.coreapi.fragment.PublicPerson
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.android.coreapi.fragment.SocialNetworkItem
import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import com.google.gson.JsonObject

/** The connection [ownerId] keeps with user [userId]. */
fun Backend.connectionOf(ownerId: String?, userId: String?): JsonObject? =
    rows("connections").firstOrNull { it.str("ownerId") == ownerId && it.str("userId") == userId }

/** The signed-in user's connection whose own id or connected user's id is [id]. */
fun Backend.ownConnection(id: String): JsonObject? = self().str("id").let { me ->
    rows("connections").firstOrNull { it.str("ownerId") == me && (it.str("id") == id || it.str("userId") == id) }
}

private fun Backend.pendingConnectionRequests() = rows("requests").filter { it.str("type") == "CONNECTION" && it.str("status") == "PENDING" }

fun Backend.userInfo(user: JsonObject): UserInfo {
    val me = signedInUserId
    val id = user.str("id")
    val pending = pendingConnectionRequests()
    return UserInfo(
        true, id == me, connectionOf(me, id) != null, pending.any { it.str("fromUserId") == id && it.str("toUserId") == me },
        pending.any { it.str("fromUserId") == me && it.str("toUserId") == id },
        if (user.bool("online")) Core_UserPresenceStatusEnum.ONLINE else Core_UserPresenceStatusEnum.OFFLINE
    )
}

private fun Backend.person(row: JsonObject, info: UserInfo) = PublicPerson(
    row.str("firstName"), row.str("lastName"), row.str("jobTitle"), row.str("organization"), row.str("photoUrl"),
    row.str("biography"), PublicPerson.UserInfo(info), row.str("companyId")?.let { PublicPerson.Company(company(need("companies", it))) }
)

/** A company as the signed-in user sees it: they may edit it when they are one of its admins. */
private fun Backend.company(row: JsonObject) = Company(
    row.str("id")!!, row.str("name"), row.str("description"), row.str("website"), row.str("industry"), row.str("logoUrl"), row.str("size"),
    row.strings("tags"), signedInUserId in row.strings("adminIds")
)

/** The phone numbers of a user or contact row: mobile, then work. */
fun phones(row: JsonObject) = listOfNotNull(
    row.str("phone")?.let { PhoneNumber(it, Core_PhoneNumberEnum.MOBILE) }, row.str("workPhone")?.let { PhoneNumber(it, Core_PhoneNumberEnum.LANDLINE) }
)
private fun addresses(row: JsonObject) = listOfNotNull(row.getAsJsonObject("address")?.let {
    AddressItem(AddressFragment(it.str("street"), it.str("postalCode"), it.str("city"), it.str("country")))
})
private fun socialNetworks(row: JsonObject) =
    row.getAsJsonArray("socialNetworks")?.map { it.asJsonObject.let { s -> SocialNetworkItem(SocialNetwork(s.str("type")!!, s.str("profile")!!)) } }

fun Backend.publicUser(user: JsonObject): PublicUser {
    val id = user.str("id")!!
    val me = signedInUserId
    val received = pendingConnectionRequests().filter { it.str("fromUserId") == id && it.str("toUserId") == me }.map {
        PublicUser.PendingRequest(PublicUser.Request(PublicUser.OnCore_ConnectionRequestReceived(BaseRequest(it.str("id")!!, id, me!!, it.str("createdAt")!!))))
    }
    val exhibitors = rows("exhibitors").filter { id in it.strings("peopleIds") }.map {
        val community = need("events", it.str("eventId")!!).str("communityId")!!
        PublicUser.ExhibitorList(BasicExhibitorInfo(it.str("id")!!, it.str("name")!!, null, null, null, null, BasicExhibitorInfo.Community(community), null, false))
    }
    val common = if (me == null || me == id) emptyList() else rows("users").filter {
        connectionOf(me, it.str("id")) != null && connectionOf(id, it.str("id")) != null
    }
    val nodes = common.map {
        PublicUser.Node(
            BasicUserInfo(
                it.str("id")!!,
                BasicUserInfo.BasicPersonInfo(
                    it.str("firstName"), it.str("lastName"), it.str("jobTitle"), it.str("organization"), it.str("photoUrl"), BasicUserInfo.UserInfo(userInfo(it))
                )
            )
        )
    }
    return PublicUser(
        id, person(user, userInfo(user)), user.str("biography"), received, socialNetworks(user), exhibitors,
        PublicUser.CommonConnections(nodes, PublicUser.PageInfo(PageInfo(false, false, null, nodes.size)))
    )
}

private fun Backend.connection(row: JsonObject) = Connection(
    row.str("id")!!, row.str("note"), row.get("rating")?.takeUnless { it.isJsonNull }?.asDouble,
    row.strings("tags").map { Connection.Tag(it) }, row.str("eventId")?.let { Connection.Event(it, need("events", it).str("title")!!) },
    row.str("createdAt"), row.str("vcardUrl")
)

private fun Backend.connectionUser(user: JsonObject, row: JsonObject) =
    ConnectionUser(publicUser(user), connection(row), user.str("email"), phones(user), user.str("website"), addresses(user))

/** A user as the signed-in user sees them: themself, a connection, or anyone. */
fun Backend.userData(id: String): UserQuery.Data {
    val user = need("users", id)
    val me = signedInUserId
    val connection = connectionOf(me, id)
    return UserQuery.Data(
        UserQuery.User(
            if (id != me && connection == null) UserQuery.OnCore_PublicUser(publicUser(user)) else null,
            connection?.takeIf { id != me }?.let { UserQuery.OnCore_ConnectionUser(connectionUser(user, it)) },
            if (id == me) {
                UserQuery.OnCore_SelfUser(
                    SelfUser(publicUser(user), user.str("email"), phones(user), user.str("website"), addresses(user), user.str("language")?.let(Core_LanguageEnum::safeValueOf))
                )
            } else null
        )
    )
}

/** A connection of the signed-in user: to a user, or to a contact without an account. */
fun Backend.connectionData(row: JsonObject): ConnectionQuery.Data {
    val user = row.str("userId")?.let { need("users", it) }
    return ConnectionQuery.Data(
        ConnectionQuery.Connection(
            user?.let { ConnectionQuery.OnCore_ConnectionUser(connectionUser(it, row)) },
            if (user == null) {
                val info = UserInfo(false, false, true, false, false, Core_UserPresenceStatusEnum.UNKNOWN__)
                ConnectionQuery.OnCore_ConnectionContact(
                    ConnectionContact(
                        row.str("id")!!, person(row, info), connection(row), socialNetworks(row), row.str("email"), phones(row),
                        row.str("website"), addresses(row), row.str("scannedCardUrl")
                    )
                )
            } else null
        )
    )
}
