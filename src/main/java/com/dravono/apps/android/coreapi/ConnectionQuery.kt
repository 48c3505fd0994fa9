/*
 * A connection of the viewer, which comes back either as a user or as a contact; Connection holds
 * one nullable branch for each, and readers take whichever is non-null.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser

class ConnectionQuery {
    data class Data(val connection: Connection?)
    data class Connection(val onCore_ConnectionUser: OnCore_ConnectionUser?, val onCore_ConnectionContact: OnCore_ConnectionContact?)
    data class OnCore_ConnectionUser(val connectionUser: ConnectionUser)
    data class OnCore_ConnectionContact(val connectionContact: ConnectionContact)
}
