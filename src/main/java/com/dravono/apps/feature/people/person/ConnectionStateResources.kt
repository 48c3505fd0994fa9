/*
 * Maps each connection state to the general card's badge resources. The text differs per state,
 * and all states share one icon.
 */
package com.dravono.apps.feature.people.person

import app.people.model.ConnectionState
import com.dravono.apps.android.leap.R

/** The general card's connection badge text for each connection state. */
val ConnectionState.labelRes: Int
    get() = when (this) {
        // The when has no else, so a new ConnectionState value fails compilation until it gets its
        // own label here.
        ConnectionState.SELF -> R.string.people_connection_self
        ConnectionState.CONNECTED -> R.string.people_connection_connected
        ConnectionState.INVITED -> R.string.people_connection_invited
        ConnectionState.PENDING -> R.string.people_connection_pending
        ConnectionState.NOT_CONNECTED -> R.string.people_connection_not_connected
    }

/** The general card's connection badge icon. */
val ConnectionState.iconRes: Int
    get() = R.drawable.people_connection_status
