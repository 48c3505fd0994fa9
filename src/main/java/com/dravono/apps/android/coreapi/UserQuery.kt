/*
 * Response types of the user query; the user comes as one of three typed branches, each wrapping
 * its own fragment.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser

/** A user as the viewer may see them: anyone, a connection, or the viewer themself. */
class UserQuery {
    data class Data(val user: User?)
    /**
     * Readers check the branches for null in turn and use the one that is set.
     */
    data class User(
        val onCore_PublicUser: OnCore_PublicUser?,
        val onCore_ConnectionUser: OnCore_ConnectionUser?,
        val onCore_SelfUser: OnCore_SelfUser?,
    )
    data class OnCore_PublicUser(val publicUser: PublicUser)
    data class OnCore_ConnectionUser(val connectionUser: ConnectionUser)
    data class OnCore_SelfUser(val selfUser: SelfUser)
}
