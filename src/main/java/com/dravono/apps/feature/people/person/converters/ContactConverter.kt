/*
 * Builds the request card for a received request.
 */
package com.dravono.apps.feature.people.person.converters

import android.content.res.Resources
import com.dravono.apps.android.leap.R
import com.dravono.apps.feature.people.person.ConnectionRequestItem
import formatting.ReceivedRequest
import javax.inject.Inject

/** The card of a connection request the viewer received from this person, not yet answered. */
class ContactConverter @Inject constructor(private val resources: Resources) {
    /**
     * The title is a fixed resource, the sent date becomes the message, status stays null, and
     * isLoading keeps its false default.
     */
    fun convert(request: ReceivedRequest) = ConnectionRequestItem(
        request.id,
        resources.getString(R.string.person_connection_request_title),
        request.sentOn,
        null,
    )
}
