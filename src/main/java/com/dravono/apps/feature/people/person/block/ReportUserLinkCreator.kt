/*
 * Builds the report address by filling a string resource template with the entity id and the
 * event-person id, using an empty string when the event-person id is null.
 */
package com.dravono.apps.feature.people.person.block

import android.content.res.Resources
import com.dravono.apps.android.leap.R
import javax.inject.Inject

/** Builds the web address where a person is reported. */
class ReportUserLinkCreator @Inject constructor(private val resources: Resources) {
    fun create(entityId: String, eventPersonId: String?): String =
        resources.getString(R.string.people_report_user_url, entityId, eventPersonId.orEmpty())
}
